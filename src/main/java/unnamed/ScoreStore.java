/*
 * Stores name and score pairs in an RMS record store, one record per entry, encoded as key,
 * GameResources.arrowChar, value. On a fresh store, record IDs 1 to 10 are seeded with
 * "player"/"0" and ID 11 holds the sound setting. loadRecords reads slots 1 to 10 into records at
 * the same index, sorts them by numeric value from high to low, and writes the sorted order back
 * to those IDs. The array index therefore equals the record ID, and index 0 stays unused.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

public class ScoreStore {

    private RecordStore recordStore;
    private String storeName = "TempleRunner";
    /**
     * 20 slots indexed by record ID, with slot 0 never filled.
     */
    public KeyValuePair[] records = new KeyValuePair[20];
    public int count = 0;

    public ScoreStore() {
        try {
            recordStore = RecordStore.openRecordStore(storeName, true);

            // On a fresh store, the next ID is 1, so IDs 1 to 10 are seeded and the next ID
            // becomes 11, which lets the sound record take ID 11.
            if (recordStore.getNextRecordID() < 10) {
                int nextID = recordStore.getNextRecordID();
                for (int i = nextID; i <= 10; i++) {
                    System.out.println("line 28 " + i);
                    addRecord("player", "0");
                }
            }

            if (recordStore.getNextRecordID() <= 11) {
                addRecord("sound", "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addRecord(String key, String value) {

        // Keys longer than 10 characters keep only their first 9.
        if (key.length() > 10) {
            key = key.substring(0, 9);
        }

        String record = key + GameResources.arrowChar + value;

        byte[] recData = record.getBytes();
        int id = 0;
        try {
            id = recordStore.addRecord(recData, 0, recData.length);
            System.out.println("id =" + id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRecord(String key, String value, int nId) {

        String record = key + GameResources.arrowChar + value;

        byte[] recData = record.getBytes();
        try {
            recordStore.setRecord(nId, recData, 0, recData.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadRecords() {
        try {
            int recLength = recordStore.getNextRecordID();
            // After seeding, the next ID is at least 11, so the cap limits reading to the ten
            // score slots.
            if (recLength >= 10) recLength = 10;

            for (int i = 1; i <= recLength; i++) {
                // count is never reset, so a second call on the same instance adds to it.
                count++;
                byte[] data = recordStore.getRecord(i);
                KeyValuePair record = new KeyValuePair(new String(data));
                records[i] = record;
            }

            System.out.println("total record = " + recLength);
            // Sorting and writing back happen only when more than one slot was read.
            if (recLength > 1) {
                sortRecords();
                for (int i = 1; i <= recLength; i++) {
                    KeyValuePair record = records[i];
                    setRecord(record.key, record.value, i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the record with fixed ID 11; if the read or parse fails, the empty result is returned.
     */
    public String readSoundSetting() {

        String result = "";
        try {
            byte[] data = recordStore.getRecord(11);
            KeyValuePair record = new KeyValuePair(new String(data));
            records[11] = record;
            result = record.value;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public void sortRecords() {

        System.out.println("total = " + count);
        // Capping at 19 keeps indexes i and j inside the 20-slot array.
        if (count > 19)
            count = 19;
        try {
            // Each pass moves the largest remaining value to position i by swapping key and value
            // contents, not objects. For example, values 5 and 9 at slots 1 and 2 become 9 and 5.
            // A value that fails to parse stops the sort, leaving it partly done.
            for (int i = 1; i <= count; i++) {
                for (int j = i; j <= count; j++) {
                    int valueI = Integer.parseInt(records[i].value);
                    int valueJ = Integer.parseInt(records[j].value);
                    if (valueJ > valueI) {
                        String temp1 = records[i].key;
                        String temp2 = records[i].value;
                        records[i].key = records[j].key;
                        records[i].value = records[j].value;
                        records[j].key = temp1;
                        records[j].value = temp2;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
