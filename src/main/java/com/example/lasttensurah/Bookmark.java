/*
 * Plain holder for one bookmark row, filled by BookmarkDatabase.getAllBookmarks; surah and ayah
 * numbers are kept as strings read from the cursor, and id has only a setter.
 */
package com.example.lasttensurah;

public class Bookmark
{
    int id;
    String surahName;
    String surahNo;
    String ayahNo;

    public String getSurahName() {
        return surahName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSurahName(String surahName) {
        this.surahName = surahName;
    }

    public String getSurahNo() {
        return surahNo;
    }

    public void setSurahNo(String surahNo) {
        this.surahNo = surahNo;
    }

    public String getAyahNo() {
        return ayahNo;
    }

    public void setAyahNo(String ayahNo) {
        this.ayahNo = ayahNo;
    }

}
