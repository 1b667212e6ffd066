/*
 * Keeps prepaid card codes with whole-number balances as "code:value" strings in the YAML list
 * "PaySafeCards" and offers static methods to create, look up, change and delete them. The static
 * fields load that file once, when the class is initialized. Lookups read the list from psccfg.
 * Each change edits the in-memory list psc, sets it back into psccfg and saves the file. Every
 * change method first looks up the card's current value, then rebuilds the exact "code:value"
 * string to find and replace the entry.
 */
package me.dorlario.paysafecardapi;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PaySafeCardAPI extends JavaPlugin implements Listener {

    private static File paysafecardordner = new File("plugins//PaySafeCard");
    private static File paysafecardfile = new File("plugins//PaySafeCard"+ "//paysafecards.yml");
    private static YamlConfiguration psccfg = YamlConfiguration.loadConfiguration(paysafecardfile);

    /**
     * Working copy of the stored entries. Every change method writes this list back under
     * "PaySafeCards", so it must stay in step with psccfg.
     */
    private static List<String> psc = psccfg.getStringList("PaySafeCards");

    @Override
    public void onEnable(){
        Bukkit.getConsoleSender().sendMessage("§f[§bPaySafeCardAPI§f] §eDas Plugin wurde erfolgreich gestartet!");
        Bukkit.getConsoleSender().sendMessage("§f[§bPaySafeCardAPI§f] §cAPI by Tobrin");
        // The folder is made first because creating the file needs its parent directory to exist.
        createFolders();
        createPSCFile();
    }


    //Returns Paysafecard you have removed
    public static String removePaySafeCardFromFile(String paysafecard) {
        int wert = checkPaySafeCardValue(paysafecard);
        // The value lookup ignores case, but contains needs an exact match. If "abc:5" is stored,
        // asking for "ABC" finds value 5, yet "ABC:5" is not in the list, so nothing is removed.
        if(psc.contains(paysafecard+":"+wert)) {
            psc.remove(paysafecard+":"+wert);
            psccfg.set("PaySafeCards", psc);
            try {
                psccfg.save(paysafecardfile);
            } catch (IOException e1) {
                e1.printStackTrace();

            }
        }
        // The argument comes back unchanged, whether or not an entry was removed.
        return paysafecard;
    }

    //Returns new Paysafecard Value
    public static int addMoneyToPaySafeCard(String paysafecard, int add) {
        int wert = checkPaySafeCardValue(paysafecard);
        // An unknown card is not stored and keeps value 0, so adding 20 returns 0.
        int plus = wert+add;
        if(psc.contains(paysafecard+":"+wert)) {
            psc.remove(paysafecard+":"+wert);
            psc.add(paysafecard+":"+plus);
            psccfg.set("PaySafeCards", psc);
            try {
                psccfg.save(paysafecardfile);
            } catch (IOException e1) {
                e1.printStackTrace();

            }
            // A known card returns its new total, e.g. 15 plus 20 gives 35.
            return plus;
        }
        return wert;
    }

    /**
     * Replaces a known card's value with set and returns set. An unknown card is left out of the
     * list and returns 0.
     */
    public static int setMoneyToPaySafeCard(String paysafecard, int set) {
        int wert = checkPaySafeCardValue(paysafecard);
        if(psc.contains(paysafecard+":"+wert)) {
            psc.remove(paysafecard+":"+wert);
            psc.add(paysafecard+":"+set);
            psccfg.set("PaySafeCards", psc);
            try {
                psccfg.save(paysafecardfile);
            } catch (IOException e1) {
                e1.printStackTrace();

            }
            return set;
        }
        return wert;
    }

    //Returns Remaining Paysafecard Value
    public static int removeMoneyFromPaySafeCard(String paysafecard, int remove) {
        int wert = checkPaySafeCardValue(paysafecard);
        // A result below zero is not stored: a value of 10 minus 30 returns -20 and the card keeps 10.
        int minus = wert-remove;
        if(minus >= 0 && psc.contains(paysafecard+":"+wert)) {
            psc.remove(paysafecard+":"+wert);
            psc.add(paysafecard+":"+minus);
            psccfg.set("PaySafeCards", psc);
            try {
                psccfg.save(paysafecardfile);
            } catch (IOException e1) {
                e1.printStackTrace();

            }
        }
        // The difference comes back even when nothing was stored.
        return minus;
    }

    //Returns Value of Paysafecard (int)
    public static int checkPaySafeCardValue(String paysafecard) {
        String checkpsc = "";
        int checkpscvalue = 0;
        // Every entry is scanned with no early exit, so when several codes match, the last one's
        // value wins. Entries without a colon are skipped. For "1234-5678-9012-3456:25", the split
        // gives the code and "25".
        for(String all : psccfg.getStringList("PaySafeCards")) {
            if(all.contains(":")) {
                String[] array = all.split(":");
                checkpsc = array[0];
                if(paysafecard.equalsIgnoreCase(checkpsc)) {
                    // Throws NumberFormatException if the part after the colon is not an integer.
                    checkpscvalue = Integer.parseInt(array[1]);
                }
            }
        }
        return checkpscvalue;
    }
    //Returns if Paysafecard is Valid in the File (Boolean)
    public static boolean checkPaySafeCard(String paysafecard) {
        String checkpsc = "";
        for(String all : psccfg.getStringList("PaySafeCards")) {
            if(all.contains(":")) {
                String[] array = all.split(":");
                checkpsc = array[0];
                if(paysafecard.equalsIgnoreCase(checkpsc)) {
                    // Stops at the first entry whose code matches, ignoring case.
                    return true;
                }
            }
        }
        return false;
    }


    //Return Random Paysafecard and add to file
    public static String generatePaySafeCard(int money) {
        String psccode = generateRandomCodeWithoutMoney();
        // The amount is stored as given, including zero or negative values.
        psc.add(psccode+":"+money);
        psccfg.set("PaySafeCards", psc);
        try {
            psccfg.save(paysafecardfile);
        } catch (IOException e1) {
            e1.printStackTrace();

        }
        return psccode;
    }

    private static String generateRandomCodeWithoutMoney() {
        // Gives four groups of four digits joined by hyphens, so the code never contains the ":"
        // separator.
        return createPin(4) + "-" + createPin(4)+ "-" +createPin(4)+ "-" + createPin(4);

    }
    private static String createPin(int length) {
        SecureRandom random = new SecureRandom();

        StringBuilder pass = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each step appends one digit from 0 to 9, so leading zeros are kept.
            pass.append(random.nextInt(10));
        }
        return pass.toString();
    }

    private static void createPSCFile() {
        if (!paysafecardfile.exists()) {
            try {
                paysafecardfile.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();

            }
        }
    }
    private static void createFolders() {
        if(!paysafecardordner.exists()) {
            // mkdir makes only the last directory, so the plugins folder must already exist.
            paysafecardordner.mkdir();
        }
    }
}
