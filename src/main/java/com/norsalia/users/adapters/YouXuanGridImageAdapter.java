/*
 * Shows a grid of picked media (images, video, audio) in a RecyclerView, with an extra trailing
 * "add" cell while the grid is editable and below its limit. The caller supplies the list through
 * setList and reacts through three callbacks: add-picture, delete and item click. getItemCount and
 * isShowAddItem together decide whether the last position is the add cell, and onBindViewHolder
 * then fills either that cell or a media cell. Each media cell shows its cloud URL if it has one,
 * otherwise its compressed, cropped or original local path. Tapping a cell opens PhotoSlideAct on
 * the full list of those addresses unless an item click listener replaces that behaviour.
 */
package com.norsalia.users.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.StringUtils;
import com.norsalia.users.R;
import com.norsalia.users.activitys.PhotoSlideAct;
import com.norsalia.users.beans.LocalMedia;
import com.norsalia.users.tools.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class YouXuanGridImageAdapter extends RecyclerView.Adapter<YouXuanGridImageAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper bound on media items; once the list reaches it, the add cell is no longer counted.
     */
    private int selectMax = 3;
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    protected OnItemClickListener mItemClickListener;
    private boolean isShowMainImg = false;
    private delImgClickListener delImgClickListener;

    public delImgClickListener getDelImgClickListener() {
        return delImgClickListener;
    }

    public void setDelImgClickListener(delImgClickListener delImgClickListener) {
        this.delImgClickListener = delImgClickListener;
    }

    /**
     * 是否编辑状态
     */
    private boolean isEditable;

    /**
     * Caller-chosen value handed back unchanged to onAddPicClick. It stays 0 when the
     * isShowMainImg constructor is used.
     */
    private int itemPos;

    /**
     * 点击添加图片跳转
     */
    private onAddPicClickListener mOnAddPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick(int itemPos);
    }

    public YouXuanGridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener, boolean isEditable, int itemPos) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.isEditable = isEditable;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        this.itemPos = itemPos;
    }

    /**
     * Unlike the other constructor, this one sets no itemPos.
     */
    public YouXuanGridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener, boolean isEditable, boolean isShowMainImg) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.isEditable = isEditable;
        this.isShowMainImg = isShowMainImg;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list by reference. It must not be null, since getItemCount calls size()
     * on it.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    /**
     * Adds one slot for the add cell only while editable and under selectMax. For example, 2 items
     * with selectMax 3 gives 3 slots, the last being the add cell; 3 items gives 3 slots and no
     * add cell.
     */
    @Override
    public int getItemCount() {
        if (list.size() < selectMax && isEditable) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    /**
     * Position list.size() is the add cell. That position exists only when getItemCount added the
     * extra slot.
     */
    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 创建ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        LinearLayout ll_del;
        TextView tv_duration;
        TextView mainImgTv;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            ll_del = (LinearLayout) view.findViewById(R.id.ll_del);
            tv_duration = (TextView) view.findViewById(R.id.tv_duration);
            mainImgTv = (TextView) view.findViewById(R.id.main_img_tv);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips the add cell when editable, so only media cells open the preview. The
                    // adapter position works as a list index because the add cell is always last.
                    if (list != null && !(isEditable && isShowAddItem(getAdapterPosition()))) {
                        ArrayList<String> photoList = new ArrayList<>();
                        for (LocalMedia localMedia : list) {
                            // Same path priority as in onBindViewHolder: cloud URL, then
                            // compressed, then cropped, then original path. This keeps preview
                            // order and grid order aligned.
                            if(!TextUtils.isEmpty(localMedia.getCloudUrl())){
                                photoList.add(localMedia.getCloudUrl());
                            }else{
                                photoList.add(localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath());
                            }

                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", getAdapterPosition());
                        bundle.putStringArrayList("urls", photoList);
                        Intent intent = new Intent(context, PhotoSlideAct.class);
                        // Needed because context may not be an Activity; starting an activity from
                        // a non-Activity context requires a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * 判断最后一项显示“+”号
     */
    private boolean isShowAddItem(int position) {
        // The conditional yields list.size() in both branches, so this is just position ==
        // list.size().
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        //未达到上限时，显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA && isEditable) {
            viewHolder.mImg.setImageResource(R.drawable.sc_tp);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes itemPos rather than the cell position, so a caller that owns several
                    // grids can tell which one asked for more media.
                    mOnAddPicClickListener.onAddPicClick(itemPos);
                }
            });
            viewHolder.ll_del.setVisibility(View.INVISIBLE);
        } else {
            if (isEditable) {
                viewHolder.ll_del.setVisibility(View.VISIBLE);
                viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the position at click time, not the bound position, so the right
                        // item is removed after earlier items shift. NO_POSITION, seen while the
                        // holder is being laid out or removed, is ignored.
                        int index = viewHolder.getAdapterPosition();
                        if (index != RecyclerView.NO_POSITION&&getDelImgClickListener()!=null) {
                            delImgClickListener.delImgClick(list.get(index), index);
                        }
                    }
                });
            } else {
                viewHolder.ll_del.setVisibility(View.GONE);
            }


            // When isShowMainImg is false the label's visibility is left as the layout defines it.
            // Otherwise only position 0 shows it.
            if (isShowMainImg) {
                if (viewHolder.getAdapterPosition() == 0) {
                    viewHolder.mainImgTv.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mainImgTv.setVisibility(View.GONE);
                }
            }

            LocalMedia media = list.get(position);
            if(TextUtils.isEmpty(media.getCloudUrl())){
                int mimeType = media.getMimeType();
                String path = "";
                // Compression wins over cropping: a cropped and compressed item uses the
                // compressed path, and a cropped-only item uses the crop path.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getPath();
                }
                if (media.isCompressed()) {
                    // Integer division gives whole kilobytes, e.g. a 2500-byte file logs "2k".
                    Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                    Log.i("压缩地址::", media.getCompressPath());
                }

                Log.i("原图地址::", media.getPath());
                int pictureType = PictureMimeType.isPictureType(media.getPictureType());
                if (media.isCut()) {
                    Log.i("裁剪地址::", media.getCutPath());
                }
                long duration = media.getDuration();
                // The duration label is shown when isPictureType returns 2, and for audio
                // regardless. Otherwise it is hidden, though its icon and text are still set.
                viewHolder.tv_duration.setVisibility(pictureType == 2 ? View.VISIBLE : View.GONE);
                if (mimeType == PictureMimeType.ofAudio()) {
                    viewHolder.tv_duration.setVisibility(View.VISIBLE);
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.picture_audio);
                    StringUtils.modifyTextViewDrawable(viewHolder.tv_duration, drawable, 0);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.video_icon);
                    StringUtils.modifyTextViewDrawable(viewHolder.tv_duration, drawable, 0);
                }
                viewHolder.tv_duration.setText(DateUtils.timeParse(duration));
                // Audio has no frame to load, so a fixed placeholder is used. Every other type
                // loads from the chosen local path.
                if (mimeType == PictureMimeType.ofAudio()) {
                    viewHolder.mImg.setImageResource(R.drawable.audio_placeholder);
                } else {
                    Tools.loadImg(context,path,viewHolder.mImg);
                }
            }else{
                Tools.loadImg(context,media.getCloudUrl(),viewHolder.mImg);
            }

            //itemView 的点击事件
            if (mItemClickListener != null) {
                // Replaces the preview listener set in the ViewHolder constructor, since a view
                // holds a single click listener. So with a listener set, media cells no longer
                // open PhotoSlideAct.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;

    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface delImgClickListener {
        void delImgClick(LocalMedia localMedia, int position);
    }
}
