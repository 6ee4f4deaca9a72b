package com.example.lasttensurah;

/**
 * One ayah row for display. The three texts, surahIndex and surahName are fixed at construction.
 * Only bookmarked and repeated can change.
 */
public class SurahEntry
{
	private String arabicText;
	private String surahName;
	
	private String translation;
	private String transliteration;
	
	private int surahIndex;
	
	private boolean bookmarked;
	private boolean repeated;
	
	/**
	 * The argument order differs from the field order: the two flags come before surahIndex, and
	 * surahName comes last.
	 */
	public SurahEntry(String arabicText, String translation, String transliteration, boolean isBookmarked, boolean isRepeated, int surahIndex, String surahName)
	{
		this.arabicText = arabicText;
		this.translation = translation;
		this.transliteration = transliteration;
		this.bookmarked = isBookmarked;
		this.repeated = isRepeated;
		this.surahIndex = surahIndex;
		this.surahName = surahName;
	}

	/**
	 * Sets whether the ayah is bookmarked or not
	 * @param bookmarked
	 */
	public void setBookmarked(boolean bookmarked)
	{
		this.bookmarked = bookmarked;
	}

	/**
	 * Checks if the ayah is bookmarked or not
	 * @return
	 */
	public boolean isBookmarked()
	{
		return bookmarked;
	}

	/**
	 * Sets whether the ayah is repeated or not
	 * @param repeated
	 */
	public void setRepeated(boolean repeated)
	{
		this.repeated = repeated;
	}

	/**
	 * Checks if the ayah is repeated or not
	 * @return
	 */
	public boolean isRepeated()
	{
		return repeated;
	}

	/**
	 * Gets the index of the ayah's surah
	 * @return
	 */
	public int getSurahIndex()
	{
		return surahIndex;
	}

	/**
	 * Gets the name of the ayah's surah
	 * @return
	 */
	public String getSurahName()
	{
		return surahName;
	}
}
