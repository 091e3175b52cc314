/*
 * Holds an ordered list of level numbers and a current position, -1 meaning none yet.
 */
package world.easysolution.engine.utils;

import java.util.ArrayList;
import java.util.List;

public class LevelMemory {
	public List<Integer> levels = new ArrayList<>();
	public int currentLevel = -1;
}
