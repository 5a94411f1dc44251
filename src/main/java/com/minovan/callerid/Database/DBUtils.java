/*
 * Opens a SQLite file through SQLiteOpenHelper and answers lookups on its isd, std, pincode,
 * vehicle, bank, m_main and mobilenumlocator tables, returning raw Cursors that the caller must
 * close. open() must run before any query and before close(), because they all use the database
 * field that it sets. Static helpers check whether the default file exists in the app's database
 * folder and fill it from the bundled asset on a background thread. They report progress to a
 * Handler as message codes, with 100 for done and -1 for failure. Search text is always bound as a
 * query argument, often with % wildcards added around it.
 */
package com.minovan.callerid.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Message;

import com.minovan.callerid.Adapters.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DBUtils extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    /**
     * Name of the bundled asset and also of its copy in the database folder; checkdatabase and
     * copyDatabaseToFS both use it.
     */
    public static final String DB_DEFAULT = "master.db";
    /**
     * Set only by open(). Every query method and close() dereference it, so they fail until open()
     * has run.
     */
    private SQLiteDatabase database;

    public DBUtils(Context context, String baseDB) {
        super(context, baseDB, null, DATABASE_VERSION);
    }

    /**
     * With version 1 and empty onCreate and onUpgrade, the helper never builds or migrates tables.
     * Queries depend on the tables already in the file, such as the copy made by copyDatabaseToFS.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /*
     * Initialize Database
     */
    public void open() {
        // getWritableDatabase opens the file named in the constructor, and SQLite creates an empty
        // one if it is absent, so the asset copy should be in place first.
        database = getWritableDatabase();
    }
    /*
     * Close Database
     */
    @Override
    public void close() {
        database.close();
    }

    /*
     * For ISD
     */
    public Cursor fetchISDInfo(String search) {
        String searchSql;
        String[] args = null;
        // A null or empty search returns every row. Otherwise isNumeric picks the column: "91"
        // gives ISDCODE like '91%', and "Ind" gives Country like 'Ind%'. Both match by prefix
        // only.
        if (search != null && search.length() != 0) {
            if (isNumeric(search)) {
                searchSql = "select _id, Country, ISDCODE from isd where ISDCODE like ?";
            } else {
                searchSql = "select _id, Country, ISDCODE from isd where Country like ?";
            }
            args = new String[]{search + "%"};
        } else {
            searchSql = "select _id, Country, ISDCODE from isd";
        }
        return database.rawQuery(searchSql, args);
    }

    /*
     * For STD
     */
    public Cursor fetchSTDInfo(String search) {
        String searchSql;
        String[] args = null;
        // Same scheme as fetchISDInfo: digits match code by prefix, text matches city by prefix,
        // and null or empty returns every row.
        if (search != null && search.length() != 0) {
            if (isNumeric(search)) {
                searchSql = "select id as _id, code, city, state from std where code like ?";
            } else {
                searchSql = "select id as _id, code, city, state from std where city like ?";
            }
            args = new String[]{search + "%"};
        } else {
            searchSql = "select id as _id, code, city, state from std";
        }
        return database.rawQuery(searchSql, args);
    }

    public Cursor fetchAllPinCodeRecords() {
        return database.rawQuery("select * from pincode", null);
    }

    public Cursor fetchAllPinCodeStates() {
        return database.rawQuery("select id as _id, state from pincode group by state", null);
    }

    /**
     * The state is wrapped in % on both sides, so "Kar" matches any state containing that text.
     * Grouping gives one row per city.
     */
    public Cursor fetchAllPinCodeCities(String state) {
        return database.rawQuery("select id as _id, city  from pincode where state like ? group by city", new String[]{"%" + state + "%"});
    }

    public Cursor fetchVehicleRegistrationInfo(String search) {
        String searchSql;
        String[] args = null;
        // Tries a name prefix first. Only when that finds nothing does it close the empty cursor
        // and search addresses containing the text anywhere. A cursor returned from the first path
        // has already been moved to its first row.
        if (search != null && search.length() != 0) {
            searchSql = "select _id, name, address from vehicle where name like ?";
            Cursor mCursor = database.rawQuery(searchSql, new String[]{search + "%"});
            if (!mCursor.moveToFirst()) {
                mCursor.close();
                searchSql = "select _id, name, address from vehicle where address like ?";
                args = new String[]{"%" + search + "%"};
            } else {
                return mCursor;
            }
        } else {
            searchSql = "select _id, name, address from vehicle";
        }
        return database.rawQuery(searchSql, args);
    }

    public Cursor fetchBankDetails(String state, String city, String location, String bank) {
        String searchSql;
        // Empty filters become "%" and so match any value. Non-empty bank, state and city are
        // bound without added wildcards, so they match whole values unless the caller includes %.
        // A null argument throws on length().
        if (bank.length() == 0) {
            bank = "%";
        }
        if (state.length() == 0) {
            state = "%";
        }
        if (city.length() == 0) {
            city = "%";
        }
        searchSql = "select main.id as _id, main.ifsc_code, main.micr_code," +
                " main.contact, main.address, main.branch_name, " +
                "bank.bank_name, state.state_name, district.dist_name " +
                "from m_main main, bank bank, state state, district district where " +
                "main.bank_id = bank.bank_id and bank.bank_id in (select bank_id from bank where bank_name like ?)" +
                " and state.state_id = main.state_id and main.state_id in (Select state_id from state where state_name like ?)" +
                " and main.dist_id = district.dist_id and main.dist_id in (Select dist_id from district where dist_name like ?)" +
                " and address like ?";
        // location is always wrapped in %, so an empty location matches every address.
        return database.rawQuery(searchSql, new String[]{bank, state, city, "%" + location + "%"});
    }

    public Cursor fetchAllBankList() {
        String searchSql = "select rowid as _id, bank_name as name from bank group by bank_name";
        return database.rawQuery(searchSql, null);
    }

    public Cursor fetchAllBankStates() {
        String searchSql = "select rowid as _id, state_name as state from state group by state_name";
        return database.rawQuery(searchSql, null);
    }

    public Cursor fetchBankCityList(String states) {
        String searchSql = "SELECT rowid as _id, trim(dist_name) as city FROM district where state_id in " +
                "(Select state_id from state where state_name like ?) group by dist_name";
        // String.valueOf turns a null state into the text "null". The state is bound without added
        // wildcards, so it must match a whole state_name.
        return database.rawQuery(searchSql, new String[]{String.valueOf(states)});
    }

    public Cursor searchBankDetailsByCode(String code, boolean isIfsc) {
        String searchSql;
        searchSql = "select main.bank_id as _id, main.bank_id, main.ifsc_code, main.micr_code," +
                " bank.bank_name, state.state_name, dist.dist_name, main.address, main.contact" +
                " from m_main main, bank bank, state state, district dist" +
                " where bank.bank_id = main.bank_id and main.state_id = state.state_id and " +
                "main.dist_id = dist.dist_id and  main.";
        // Only one of two fixed column names is appended, chosen by isIfsc. The code itself is
        // bound and matched anywhere in that column.
        searchSql += isIfsc ? "ifsc_code" : "micr_code";
        searchSql += " like ?";
        return database.rawQuery(searchSql, new String[]{"%" + code + "%"});
    }

    public Cursor searchPinCodeByLocation(String state, String city, String address, String search_pin) {
        String searchSql;
        String[] args;
        // A numeric search_pin filters pincode by prefix. Any other non-null text requires name
        // both to contain address and to start with search_pin. A null search_pin drops that
        // fourth filter. state, city and address always match anywhere, so empty strings match
        // every row.
        if (search_pin != null) {
            if (isNumeric(search_pin)) {
                searchSql = "select id as _id, * from pincode where state like ?" +
                        " and city like ? and name like ?" +
                        " and pincode like ?";
                args = new String[]{"%" + state + "%", "%" + city + "%", "%" + address + "%", search_pin + "%"};
            } else {
                searchSql = "select id as _id, * from pincode" +
                        " where state like ? and" +
                        " city like ? and" +
                        " (name like ?" +
                        " and name like ?)";
                args = new String[]{"%" + state + "%", "%" + city + "%", "%" + address + "%", search_pin + "%"};
            }
        } else {
            searchSql = "select id as _id, * from pincode where state like ?" +
                    " and city like ? and name like ?";
            args = new String[]{"%" + state + "%", "%" + city + "%", "%" + address + "%"};
        }
        return database.rawQuery(searchSql, args);
    }

    public Cursor searchPinCode(String search) {
        if (search == null) {
            search = "";
        }
        String searchSql;
        String[] args;
        // safeParseLong returns -1 for anything that is not a whole number. Text such as "Delhi",
        // and also the input "-1", searches the six name columns for the text anywhere and returns
        // at most 50 rows. A number such as "5600" matches pincodes starting with it. Null or
        // empty input becomes "" and takes the text path, whose "%%" pattern matches every row.
        if (Utils.safeParseLong(search, -1) == -1) {
            searchSql =
                    "SELECT rowid as _id, * FROM pincode " +
                            "where officename LIKE ? or " +
                            "divisionname LIKE ? or " +
                            "regionname LIKE ? or " +
                            "circlename LIKE ? or " +
                            "taluk LIKE ? or " +
                            "districtname LIKE ? " +
                            "LIMIT 50";
            String pattern = "%" + search + "%";
            args = new String[]{pattern, pattern, pattern, pattern, pattern, pattern};
        } else {
            searchSql = "SELECT rowid as _id, * FROM pincode " +
                    "where pincode LIKE ?";
            args = new String[]{search + "%"};
        }
        return database.rawQuery(searchSql, args);
    }

    public Cursor fetchMobileNumberInfo(String search) {
        if (search == null) {
            // Null input gives no cursor at all, so callers must check for null before using the
            // result.
            return null;
        }
        String searchSql;
        // "09876543210" loses its leading 0 to become "9876543210", then keeps "9876", which is
        // matched as '9876%'. Only one leading zero is removed.
        if (search.startsWith("0")) {
            search = search.substring(1);
        }
        if (search.length() > 4) {
            search = search.substring(0, 4);
        }
        searchSql = "select rowid as _id, mobilenumber, operatorname, statename, icon" +
                " from mobilenumlocator where mobilenumber like ?";
        return database.rawQuery(searchSql, new String[]{search + "%"});
    }

    /**
     * Accepts anything Double.parseDouble accepts, so "1.5", "-3" and text with surrounding spaces
     * all count as numeric. A null argument throws NullPointerException instead of returning
     * false.
     */
    public boolean isNumeric(String numString) {
        try {
            Double.parseDouble(numString);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    public static boolean checkdatabase(final Context context) throws IOException {
        try {
            // Only checks that the file is present in the database folder. It neither opens the
            // file nor looks at its tables, so a partly written copy still counts.
            File dbFile = new File(context.getDatabasePath(DB_DEFAULT).getAbsolutePath());
            if (dbFile.exists()) {
                return true;
            } else {
                return false;
            }
        } catch (SQLiteException e) {
            System.out.println("Database doesn't exist");
        }
        return false;
    }

    /**
     * Runs copyDatabaseToFS on a new thread. That method starts its own thread and returns at
     * once, so the result arrives only through the Handler messages.
     */
    public static void copyDatabase(final Context context, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    long millis = System.currentTimeMillis();
                    copyDatabaseToFS(context, handler);
                    long taken = System.currentTimeMillis() - millis;
                    System.out.println("Copying took : " + taken);
                } catch (Exception je) {
                    je.printStackTrace();
                }
            }
        }).start();
    }

    public static void copyDatabaseToFS(final Context context, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream istream = null;
                FileOutputStream ostream = null;
                try {
                    // Only DB_DEFAULT is listed, so the loop runs once and endIndex starts at 0.
                    // The starting points of 50 and 75 would apply only to a second or later file.
                    String[] files = { DB_DEFAULT};
                    byte data[] = new byte[302400];
                    int i = 0, endIndex = 0;
                    while (i < files.length) {
                        istream = context.getAssets().open(files[i]);
                        File dbFile = context.getDatabasePath(files[i]);
                        if (!dbFile.exists()) {
                            try {
                                // On first run the database folder may not exist yet, and
                                // FileOutputStream would fail without it.
                                dbFile.getParentFile().mkdirs();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Opening the stream replaces any existing file at that path with the new
                        // copy.
                        ostream = new FileOutputStream(dbFile);
                        if (i == 0) {
                            endIndex = 0;
                        } else if (i == 1) {
                            endIndex = 50;
                        } else {
                            endIndex = 75;
                        }
                        // Each successful read, of up to 302400 bytes, is written out and sends
                        // endIndex as the message code; increments stop at 99. If every read fills
                        // the buffer, a 1,000,000-byte asset takes four reads and sends 0, 1, 2
                        // and 3, then 100 after the loop.
                        while (true) {
                            int read = istream.read(data);
                            if (read == -1) {
                                break;
                            } else {
                                ostream.write(data, 0, read);
                                if (endIndex < 100) {
                                    Message m = handler.obtainMessage(endIndex);
                                    m.sendToTarget();
                                    endIndex++;
                                }
                            }
                        }
                        ostream.close();
                        istream.close();
                        i++;
                    }
                    Message m = handler.obtainMessage(100);
                    m.sendToTarget();
                } catch (Exception je) {
                    je.printStackTrace();
                    // -1 tells the handler the copy failed. Bytes already written stay in the
                    // file, and checkdatabase then reports it as present.
                    Message m = handler.obtainMessage(-1);
                    m.sendToTarget();
                } finally {
                    // Closing twice does no harm; this closes what a failed copy left open.
                    try {
                        if (istream != null) istream.close();
                        if (ostream != null) ostream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Unpacks every entry of a zip asset into the database folder under the entry's own name, on
     * the calling thread. It sends 0 first, then total bytes read divided by 128000 after each
     * chunk, then 100. For example, after 640,000 bytes the code sent is 5. Once more than
     * 12,800,000 bytes have been read, codes go above 100 before the final 100.
     */
    private static void unzipDatabase(final Context context, final String filename, final Handler handler) throws IOException {
        final int DIVISION = 1024 * 50;
        Message.obtain(handler, 0).sendToTarget();
        ZipInputStream istream = new ZipInputStream(context.getAssets().open(filename));
        ZipEntry zipEntry = null;
        byte[] data = new byte[DIVISION];
        long totalAmountRead = 0;
        while ((zipEntry = istream.getNextEntry()) != null) {
            File dbFile = context.getDatabasePath(zipEntry.getName());
            FileOutputStream os = new FileOutputStream(dbFile.getAbsolutePath());
            while (true) {
                int read = istream.read(data);
                if (read == -1) {
                    break;
                } else {
                    os.write(data, 0, read);
                    totalAmountRead += read;
                    // Send message of progress.
                    Message.obtain(handler, (int) (totalAmountRead / 128000L)).sendToTarget();
                }
            }
            os.close();
            istream.closeEntry();
        }
        istream.close();
        Message.obtain(handler, 100).sendToTarget();
    }


}
