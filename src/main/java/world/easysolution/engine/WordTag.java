/*
 * Holds one word or quoted fragment with its type and slitno flag.
 */
package world.easysolution.engine;

public class WordTag {

	public static final int TYPE_WORD = 0;
	public static final int TYPE_QUOTES = 1;
	
	public String word = "";
	/**
	 * One of TYPE_WORD or TYPE_QUOTES.
	 */
	public int type = TYPE_WORD;
	public boolean slitno = false; // Пишется слитно
	
	public WordTag(String a_word, int a_type, boolean a_isSlitno) {
		word = a_word;
		type = a_type;
		slitno = a_isSlitno;
	}
	
}
