/*
 * Callback pair: a selection by index, or a cancel.
 */
package unnamed;

public interface SelectionListener
{
    public void onCancel();

    public void onSelect(int index);

}
