/*
 * Plain holder for one recommended app parsed from resources.
 */
package world.easysolution.engine;

public class RecommendedInfo {
	public String name;
	public String nameEN;
	public String packageName;
	public String drawableName;
	public int drawableRes;
}
