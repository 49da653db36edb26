package unnamed;

/**
 * The Class MarkInfo provides access of the mark information
 *
 */
public class MarkInfo implements RootProvider {

	/**
	 * The Markinfo dictionary
	 */
	private final PdfDictionary dictionary;

	/**
	 * Instantiates a new empty mark info.
	 */
	public MarkInfo() {
		dictionary = new PdfDictionary();
	}

	/**
	 * Instantiates a new MarkInfo with existing dictionary.
	 */
	public MarkInfo(PdfDictionary dictionary) {
		// Wraps the given dictionary without copying, so the setters write straight into it.
		this.dictionary = dictionary;
	}

	/**
	 * Gets the root.
	 * @return the root
	 */
	@Override
	public PdfDictionary getRoot() {
		// This is the same dictionary instance, so changes made through it show up in the getters.
		return dictionary;
	}

	/**
	 * Gets if the PdfDocument contains marked content
	 * @return the true / false
	 */
	public boolean isMarked() {
		// Checks the stored boolean value, not only that the key exists.
		return BooleanValue.TRUE.equals(dictionary.get(PdfName.of("Marked")));
	}

	/**
	 * Gets if the PdfDocument contains suspect content
	 * @return true / false
	 */
	public boolean isSuspect() {
		return BooleanValue.TRUE.equals(dictionary.get(PdfName.of("Suspects")));
	}

	/**
	 * Set if the PdfDocument contains marked content
	 * @param set true / false
	 */
	public void setMarked(boolean set) {
		// Always stores an explicit boolean, so after any call the key exists.
		dictionary.put(PdfName.of("Marked"), set ? BooleanValue.TRUE : BooleanValue.FALSE);
	}

	/**
	 * Set if the PdfDocument contains suspect content
	 * @param set true / false
	 */
	public void setSuspect(boolean set) {
		dictionary.put(PdfName.of("Suspects"), set ? BooleanValue.TRUE : BooleanValue.FALSE);
	}

	/**
	 * Set if the PdfDocument contains user properties
	 * @param set true / false
	 */
	public void setUserProperties(boolean set) {
		dictionary.put(PdfName.of("UserProperties"), set ? BooleanValue.TRUE : BooleanValue.FALSE);
	}

	/**
	 * Gets if the PdfDocument contains user properties
	 * @return true / false
	 */
	public boolean hasUserProperties() {
		return BooleanValue.TRUE.equals(dictionary.get(PdfName.of("UserProperties")));
	}
}
