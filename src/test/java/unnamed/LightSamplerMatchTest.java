package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A model's samplers kept across updates while its light list grows past sixteen. */
public class LightSamplerMatchTest {
    private static Light light() {
        Light light = new Light();
        light.settings = new Model();
        return light;
    }

    @Test
    public void aKeptLightMayMovePastTheSixteenthPlace() {
        TaskGroup group = new TaskGroup(0, false);
        Light kept = light();
        // The first update holds the kept light alone, at index 0.
        group.applyUpdate(null, 0L, null, new Light[] {kept}, false);
        // A part drawn before it gains sixteen lights: the kept light now stands at index 16.
        Light[] lights = new Light[17];
        for (int index = 0; index < 16; ++index) {
            lights[index] = light();
        }
        lights[16] = kept;
        // Sixteen new lights ahead of the kept one push it to index 16.
        group.applyUpdate(null, 1L, null, lights, false);
        // Seventeen lights are passed, yet the count stays at sixteen.
        assertEquals(16, group.entryCount);
    }
}
