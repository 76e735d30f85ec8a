/*
 * A Runnable with a fixed priority whose ordering puts higher priorities first; run only calls
 * doSth.
 */
package com.norsalia.users.net;

/**
 * 带优先级的任务，优先级高的先执行（在优先级队列里）
 */
public abstract class AbstractPriorityRunnable implements Runnable, Comparable<AbstractPriorityRunnable> {

    private final int priority;

    public AbstractPriorityRunnable(int priority) {
        this.priority = priority;
    }

    @Override
    public int compareTo(AbstractPriorityRunnable another) {
        // The arguments are swapped, so priority 5 compared with 1 is negative and 5 sorts ahead.
        return Integer.compare(another.priority, priority);
    }

    @Override
    public void run() {
        doSth();
    }

    public abstract void doSth();
}
