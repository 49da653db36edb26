/*
 * Callback pair for an index selection and a boolean toggle.
 */
package unnamed;

public interface ShareCallback
{
    public void onIndexSelected(int f);
    public void onToggled(boolean b);

}
