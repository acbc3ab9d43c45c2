/*
 * A plain mutable holder that pairs a word with its meaning, which the database's favourite and
 * recent lists take in and hand back.
 */
package info.dalmedor.navvp.WordModel;

public class WordModel {
    private String word;
    private String meaning;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }
}
