/*
 * Holds a list of level indices and a current position, which starts at -1.
 */
package world.easysolution.russiangrammar.utils;

import java.util.ArrayList;
import java.util.List;

public class LevelMemory {
	public List<Integer> levels  = new ArrayList<Integer>();	
	public int currentLevel; 
	public LevelMemory() {
		currentLevel = -1;
	}
}
