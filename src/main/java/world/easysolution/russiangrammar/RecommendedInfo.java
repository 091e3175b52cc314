/*
 * Plain holder for one recommended-app entry parsed by RecommendedActivity.
 */
package world.easysolution.russiangrammar;

public class RecommendedInfo {
	public String name;
	public String nameEN;
	public String packageName;
	public String drawableName;
	public int drawableRes;
}
