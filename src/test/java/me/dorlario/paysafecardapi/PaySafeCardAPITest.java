/*
 * Exercises the static card methods of PaySafeCardAPI against the YAML file the plugin keeps under
 * plugins/PaySafeCard. Each test checks both the returned value and what saved() reads back from
 * disk, where a card is stored as a "code:money" string in the PaySafeCards list. The plugin is
 * enabled once before any test, and every test shares the same file, so cards from earlier tests
 * stay in it.
 */
package me.dorlario.paysafecardapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.BeforeClass;
import org.junit.Test;

public class PaySafeCardAPITest {

    /**
     * Relative to the working directory, so the tests must run where plugins/ can be created.
     */
    private static final File file = new File("plugins/PaySafeCard/paysafecards.yml");

    //Enables the plugin as the server does, in a server folder that has plugins/
    @BeforeClass
    public static void enable() {
        new File("plugins").mkdirs();
        new PaySafeCardAPI().onEnable();
    }

    private static List<String> saved() {
        // Reads the file from disk on every call, so the asserts check what was written and not
        // what is held in memory.
        return YamlConfiguration.loadConfiguration(file).getStringList("PaySafeCards");
    }

    @Test
    public void enablingCreatesTheCardFile() {
        // Deleting first makes the assert prove that onEnable creates the file, rather than
        // finding one left by the earlier enable.
        file.delete();
        new PaySafeCardAPI().onEnable();
        assertTrue(file.isFile());
    }

    @Test
    public void generateStoresCodeAndMoney() {
        String code = PaySafeCardAPI.generatePaySafeCard(25);
        // Four groups of four digits, as in 1234-5678-9012-3456.
        assertTrue(code.matches("\\d{4}-\\d{4}-\\d{4}-\\d{4}"));
        assertTrue(saved().contains(code + ":25"));
    }

    @Test
    public void checkFindsStoredCardOnly() {
        String code = PaySafeCardAPI.generatePaySafeCard(40);
        assertTrue(PaySafeCardAPI.checkPaySafeCard(code));
        assertEquals(40, PaySafeCardAPI.checkPaySafeCardValue(code));
        assertFalse(PaySafeCardAPI.checkPaySafeCard("unknown"));
        assertEquals(0, PaySafeCardAPI.checkPaySafeCardValue("unknown"));
    }

    @Test
    public void addMoneyStoresNewValue() {
        String code = PaySafeCardAPI.generatePaySafeCard(10);
        // 10 + 20 gives the returned and stored value of 30.
        assertEquals(30, PaySafeCardAPI.addMoneyToPaySafeCard(code, 20));
        assertTrue(saved().contains(code + ":30"));
    }

    @Test
    public void removeMoneyStoresNewValue() {
        String code = PaySafeCardAPI.generatePaySafeCard(50);
        // 50 - 15 gives 35.
        assertEquals(35, PaySafeCardAPI.removeMoneyFromPaySafeCard(code, 15));
        assertTrue(saved().contains(code + ":35"));
    }

    @Test
    public void setMoneyStoresNewValue() {
        String code = PaySafeCardAPI.generatePaySafeCard(50);
        assertEquals(7, PaySafeCardAPI.setMoneyToPaySafeCard(code, 7));
        assertTrue(saved().contains(code + ":7"));
        // The old entry must be replaced, not kept beside a second entry for the same code.
        assertFalse(saved().contains(code + ":50"));
    }

    @Test
    public void removeCardDeletesItFromFile() {
        String code = PaySafeCardAPI.generatePaySafeCard(5);
        assertEquals(code, PaySafeCardAPI.removePaySafeCardFromFile(code));
        assertFalse(saved().contains(code + ":5"));
        assertFalse(PaySafeCardAPI.checkPaySafeCard(code));
    }

    @Test
    public void unknownCardReturnsValueButStoresNothing() {
        // A snapshot is compared instead of fixed content, because cards from other tests are in
        // the file in any order.
        List<String> before = saved();
        assertEquals(0, PaySafeCardAPI.addMoneyToPaySafeCard("unknown", 20));
        assertEquals(before, saved());
        assertFalse(PaySafeCardAPI.checkPaySafeCard("unknown"));
    }
}
