// Stand-in for the app's backend: one row of the in-memory users table (not the real server).
package backend;

/**
 * One user as the stand-in backend keeps it. The public fields carry the JSON names of the app's
 * User model (plus ID, NAME and REF_CODE), so Gson writes them as they are; CURRENT_SERVER_DATE
 * and success are added on every answer. Dates use yyyy-MM-dd HH:mm:ss. Tests change the fields
 * directly.
 */
public class UserRecord {
    public String ID;
    public String NAME;
    public String REF_CODE;

    public String ACC_CREATED;
    public int BITLABS;
    public int BONUS;
    public String BONUS_TIMER;
    public String BOOST;
    public String DAILY;
    public String EMAIL = "";
    public String ENTERED_CODE = "";
    public int FIRSTLAUNCH;
    public int POWER = 1;
    public String QUEST = "";
    public int REFERALS;
    public int REF_PAYED;
    public int TEN;
    public String TIMER24;
    public String TIMER6;
    public long VALUE;
    public long money;

    /**
     * A new user as add.php makes it: created now, zero counters, empty QUEST and ENTERED_CODE,
     * POWER 1, and every timer (DAILY, BONUS_TIMER, BOOST, TIMER6, TIMER24) long past.
     */
    public UserRecord(String id, String refCode, String name) {
        this.ID = id;
        this.REF_CODE = refCode;
        this.NAME = name;
        this.ACC_CREATED = BackendServer.now();
        this.BONUS_TIMER = BackendServer.LONG_PAST;
        this.BOOST = BackendServer.LONG_PAST;
        this.DAILY = BackendServer.LONG_PAST;
        this.TIMER24 = BackendServer.LONG_PAST;
        this.TIMER6 = BackendServer.LONG_PAST;
    }
}
