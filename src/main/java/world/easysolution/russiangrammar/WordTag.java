/*
 * Plain holder pairing a word with a type code, TYPE_WORD or TYPE_QUOTES, and a slitno flag; the
 * fields default to "", 0 and false.
 */
package world.easysolution.russiangrammar;

public class WordTag {
	public String word = "";
	public int type = 0;
	public boolean slitno = false;

	public final static int TYPE_WORD = 0;
	public final static int TYPE_QUOTES = 1;

	public WordTag(String _word, int _type, boolean _slitno) {
		word = _word;
		type = _type;
		slitno = _slitno;
	}
}
