// Stand-in for Minecraft's FoodData: food level and saturation.
package net.minecraft.world.food;

/**
 * No exhaustion, unlike Minecraft: levels only change through these calls.
 */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public void eat(int nutrition, float saturationModifier) {
        foodLevel = Math.min(foodLevel + nutrition, 20);
        saturationLevel = Math.min(saturationLevel + nutrition * saturationModifier * 2.0F, foodLevel);
    }

    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
    public void setSaturation(float saturationLevel) { this.saturationLevel = saturationLevel; }
}
