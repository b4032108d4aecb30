/*
 * Constants shared by the server code: the mod id, a log4j logger named after it, two class_2960
 * identifiers built from it, and a single Random that CreeperUtility draws from and hands to
 * RandomUtility.
 */
package bft.chaostricksmod.ServerSide.Utility;

import java.util.Random;

import net.minecraft.class_2960;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SharedUtility {
    public static final String MOD_ID = "chaostricks";
    public static final Logger logger = LogManager.getLogger(MOD_ID);
    public static final class_2960 id_server = new class_2960(MOD_ID, "check_server_mod");
    public static final class_2960 id_client = new class_2960(MOD_ID, "send_cmd");
    public static final Random random = new Random();
}
