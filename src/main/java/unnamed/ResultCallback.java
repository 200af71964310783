/*
 * Callback interface that delivers one String result through onResult.
 */
package unnamed;

public interface ResultCallback {
    public void onResult(String result);
}
