/*
 * Runs one ResultLoader fetch: marks the loader running, drops the calling thread to background
 * priority, fetches request and returns finishLoad's result.
 */
package unnamed;

class ThreadPriorityTask extends ResultLoader.LoadTask {
    final ResultLoader owner;

     ThreadPriorityTask( final ResultLoader owner ) {
        this.owner = owner;
    }

    @Override
    public Object call() throws Exception {
        owner.running.set(true);
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        final Object result = owner.fetch(request);
        return ResultLoader.finishLoad(owner, result);
    }

}
