package com.example.lasttensurah;

/**
 * One surah for display. Name, the two names, ayahCount and text are fixed at construction. Only
 * bookmarked and downloaded can change.
 */
public class SurahEntry
{
	private String name;
	private String text;
	
	private String urduName;
	private String englishName;
	
	private int ayahCount;
	
	private boolean bookmarked;
	private boolean downloaded;
	
	/**
	 * The argument order differs from the field order: the two flags come before ayahCount, and
	 * text comes last.
	 */
	public SurahEntry(String name, String urduName, String englishName, boolean isBookmarked, boolean isDownloaded, int ayahCount, String text)
	{
		this.name = name;
		this.urduName = urduName;
		this.englishName = englishName;
		this.bookmarked = isBookmarked;
		this.downloaded = isDownloaded;
		this.ayahCount = ayahCount;
		this.text = text;
	}

	/**
	 * Sets whether surah is bookmarked or not
	 * @param bookmarked
	 */
	public void setBookmarked(boolean bookmarked)
	{
		this.bookmarked = bookmarked;
	}

	/**
	 * Checks if surah is bookmarked or not
	 * @return
	 */
	public boolean isBookmarked()
	{
		return bookmarked;
	}

	/**
	 * Sets whether surah is downloaded or not
	 * @param downloaded
	 */
	public void setDownloaded(boolean downloaded)
	{
		this.downloaded = downloaded;
	}

	/**
	 * Checks if surah is downloaded or not
	 * @return
	 */
	public boolean isDownloaded()
	{
		return downloaded;
	}

	/**
	 * Gets number of ayahs in surah
	 * @return
	 */
	public int getAyahCount()
	{
		return ayahCount;
	}

	/**
	 * Gets surah text
	 * @return
	 */
	public String getText()
	{
		return text;
	}
}
