/*
 * Writes text into one input of an AddItemBottomSheet when run, so the update can be posted and
 * run later; a target field that is null at run time is skipped without error.
 */
package unnamed;

/**
 * Updates a specific text field in AddItemBottomSheet with text.
 * index: 0 = titleInput, 1 = descriptionInput, 2 = price1Input, 3 = price2Input, any other = price3Input.
 */
public final class TextFieldUpdater implements Runnable {

    public final int index;
    public final AddItemBottomSheet target;
    public final String text;

    public TextFieldUpdater(AddItemBottomSheet target, String text, int index) {
        this.index = index;
        this.target = target;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0: {
                if (this.target.titleInput != null) {
                    // Every branch clears focus first and then replaces the whole text, e.g. index
                    // 2 with "4.50" leaves price1Input unfocused and holding exactly "4.50".
                    this.target.titleInput.clearFocus();
                    this.target.titleInput.setText(this.text);
                }
                break;
            }
            case 1: {
                if (this.target.descriptionInput != null) {
                    this.target.descriptionInput.clearFocus();
                    this.target.descriptionInput.setText(this.text);
                }
                break;
            }
            case 2: {
                if (this.target.price1Input != null) {
                    this.target.price1Input.clearFocus();
                    this.target.price1Input.setText(this.text);
                }
                break;
            }
            case 3: {
                if (this.target.price2Input != null) {
                    this.target.price2Input.clearFocus();
                    this.target.price2Input.setText(this.text);
                }
                break;
            }
            // Index 4 and any unlisted value, including negatives, fall through to price3Input.
            default: {
                if (this.target.price3Input != null) {
                    this.target.price3Input.clearFocus();
                    this.target.price3Input.setText(this.text);
                }
                break;
            }
        }
    }
}
