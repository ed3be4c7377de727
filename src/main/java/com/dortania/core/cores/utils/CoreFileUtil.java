/*
 * Builds the app's file locations, records them, and reads and writes its log files. The setup
 * methods compute paths under the Evmedor folder and store them in public static fields.
 * createLogDir, createDir, isDBFileExist and delCrashLogFile read those fields later, so the
 * matching setup must run first. CURR_LOG_TYPE is chosen from the external storage state and
 * decides whether internal or external directories are used; crash, server and database setup
 * share it. Timestamped writes each start a new thread, while untimed writes are queued on one
 * background thread in call order.
 */
package com.dortania.core.cores.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件管理
 *
 */
public class CoreFileUtil {
    public static String BOSS_APP = "boss";
    public static String CHECKER_APP = "checker";
    public static String DEALER_APP = "dealer";
    public static String CUSTOMER_APP = "customer";

    /**
     * Chosen by createLogDir and createDir when CURR_LOG_TYPE is SDCARD_TYPE; the memory
     * counterpart below is chosen for MEMORY_TYPE.
     */
    public static String LOG_PATH_SDCARD_DIR;    //日志文件在sdcard中的路径
    public static String LOG_PATH_MEMORY_DIR;    //日志文件在内存中的路径
    /**
     * Server-log counterparts of the two fields above, set by createServerLogDirAccordingAppName
     * and read by createLogDir.
     */
    public static String LOG_PATH_SDCARD_DIR_FOR_SERVER;    //日志文件在sdcard中的路径

    public static String LOG_PATH_MEMORY_DIR_FOR_SERVER;    //日志文件在内存中的路径


    /**
     * Full database path, set by createDBPath before it tries to create the file, so it stays set
     * even when creation fails; isDBFileExist reads it.
     */
    public static String DB_PATH_NAME;
    /**
     * Set together with DB_FILE by createDBPath (nulled on failure) and by
     * getDBDirAccordingAppName.
     */
    public static String DB_PATH;
    public static File DB_FILE;

    /**
     * Written by createLogDir and createDir each time they resolve the crash file;
     * LOG_PATH_FOR_SERVER_REPORT is written only by createLogDir.
     */
    public static String LOG_PATH_FOR_CRASH_REPORT;    //crash 日志路径

    public static String LOG_PATH_FOR_SERVER_REPORT;    //server 日志路径


    /**
     * Values of CURR_LOG_TYPE: SDCARD_TYPE selects the *_SDCARD_DIR paths and MEMORY_TYPE the
     * internal-storage *_MEMORY_DIR paths.
     */
    public static final int SDCARD_TYPE = 0;
    public static final int MEMORY_TYPE = 1;

    /**
     * Set through getCurrLogType by createLogDirAccordingAppName and getDBDirAccordingAppName; the
     * last of them to run decides every later createLogDir or createDir call. Before any set it is
     * 0, i.e. SDCARD_TYPE.
     */
    public static int CURR_LOG_TYPE;    //日志文件在sd中还是内存中

    /**
     * Top folder name shared by every log and database path built here.
     */
    public static String LOG_TOTAL_NAME = "Evmedor"; // 总的文件夹

    public static String crashLogName = "crash.log"; // 默认的

    public static String BossLog = "boss.log"; // 默认的

    public static String CheckerLog = "checker.log"; // 默认的

    public static String DealerLog = "dealer.log"; // 默认的

    public static String ConsumerLog = "consumer.log"; // 默认的

    public static String ServerLog = "server.log"; // 默认的

    /**
     * logId values understood by createLogDir.
     */
    public static int LOG_FOR_CRASH = 0;

    public static int LOG_FOR_SERVER = 1;

    /**
     * One worker thread, so writeFileToPathNoTime writes land in the order they were submitted.
     */
    private static final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor(); //文件写入

    private static final String imgSavePath = "/Lp/save/";

    /**
     * Shared formatter for log timestamps; SimpleDateFormat keeps internal state, so users
     * synchronize on it (see writeFileToPath).
     */
    private static SimpleDateFormat myLogSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    public static String TAG = "文件处理";

    /**
     * 获取根据App的存放文件的路径
     *
     * @param context
     * @return
     */
    public static File createAllLogDirAccordingAppName(Context context) {
        // Crash setup runs first because it sets CURR_LOG_TYPE, which the server setup reads
        // through createLogDir without setting it.
        File crashPath = createLogDirAccordingAppName(context);
        createServerLogDirAccordingAppName(context);
        return crashPath;

    }

    /**
     * 获取根据App的存放文件的路径
     *
     * @param context
     * @return
     */
    public static File createLogDirAccordingAppName(Context context) {
        //按应用包名建立文件夹,存储各应用产生的日志文件
        LOG_PATH_MEMORY_DIR = context.getFilesDir().getAbsolutePath()
                + File.separator + LOG_TOTAL_NAME + File.separator + "crash";

        // Crash logs go under Evmedor/crash in either the app's internal files directory or its
        // external cache directory; CURR_LOG_TYPE, set next, picks one.
        File externalCacheDir = context.getExternalCacheDir();
        LOG_PATH_SDCARD_DIR = (externalCacheDir != null ? externalCacheDir : context.getFilesDir()).getAbsolutePath()
                + File.separator + LOG_TOTAL_NAME + File.separator + "crash";

        CURR_LOG_TYPE = getCurrLogType();
        LogUtil.e(TAG, "LOG_PATH_MEMORY_DIR  :" + LOG_PATH_MEMORY_DIR);
        LogUtil.e(TAG, "LOG_PATH_SDCARD_DIR  :" + LOG_PATH_SDCARD_DIR);
        LogUtil.e(TAG, "CURR_LOG_TYPE  :" + CURR_LOG_TYPE);
        // createLogDir reads the two directories and CURR_LOG_TYPE, so it must come after they are
        // set; it also sets LOG_PATH_FOR_CRASH_REPORT, logged below.
        LOG_FILE_FOR_CRASH_REPORT = createLogDir(CoreFileUtil.LOG_FOR_CRASH);
        LogUtil.e(TAG, "crash log path  :" + LOG_PATH_FOR_CRASH_REPORT);
        return LOG_FILE_FOR_CRASH_REPORT;
    }


    /**
     * 获取sd卡的路径
     *
     * @return
     */
    public static String getSDPath() {
        String sdCardDir;
        // 判断sdcard是否存在,若不存在,则使用内存的路径
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            sdCardDir = Environment.getExternalStorageDirectory().toString();// 获取跟目录
        } else {
            // Any state other than mounted, read-only included, yields an empty string, which
            // getDBPath and createDBPath treat as no external storage.
            return "";
        }
        return sdCardDir;
    }


    /**
     * 检查数据库文件是否存在
     */
    public static boolean isDBFileExist() {

        // DB_PATH_NAME is only set by createDBPath, so before that call this returns false.
        if (TextUtils.isEmpty(DB_PATH_NAME)) {
            return false;
        }

        File file = new File(DB_PATH_NAME);
        if (file.exists()) {
            return true;
        }

        return false;
    }

    /**
     * 获取数据库的路径
     * 在sd卡上创建数据库
     *
     * @return
     */
    public static File createDBPath(String path, String dbName) {

        // Empty when external storage is not mounted, which makes the method return null without
        // touching DB_PATH_NAME, DB_PATH or DB_FILE.
        String sdCardDir = getDBPath();

        if (TextUtils.isEmpty(sdCardDir)) {
            Log.e("SD卡管理：", "SD卡不存在，请加载SD卡");
            return null;
        }

        File file = new File(sdCardDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        // Builds <external root>/Evmedor/<path>/<dbName>; pathDir is taken before the file name is
        // added.
        StringBuffer sb = new StringBuffer();
        sb.append(file.getPath());
        sb.append(File.separator);
        sb.append(path);
        String pathDir = sb.toString();
        sb.append(File.separator);
        sb.append(dbName);
        String currDBPath = sb.toString();
        // Recorded before any file is created, so isDBFileExist checks the attempted path even if
        // creation fails. Example: path "db" and dbName "a.db" give <external
        // root>/Evmedor/db/a.db.
        DB_PATH_NAME = currDBPath;
        //1.创建数据库文件夹
        File fileLog = new File(pathDir);
        if (!fileLog.exists()) {
            fileLog.mkdirs();
        }
        LogUtil.e("文件夹是否创建：", "" + fileLog.exists());

        //2.创建文件
        File fileDBlog = new File(currDBPath);

        LogUtil.e("数据库保存的目录全路径为：", currDBPath);

        try {
            // createNewFile returns false when the file already exists, so its result is not used
            // here and existence is tested next.
            fileDBlog.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        boolean createSuccess = false;
        // A second attempt is made only if the file still does not exist; an existing file counts
        // as success.
        if (!fileDBlog.exists()) {
            try {
                createSuccess = fileDBlog.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            createSuccess = true;
        }
        // On failure DB_PATH and DB_FILE are cleared, but DB_PATH_NAME keeps the attempted path.
        if (!createSuccess) {
            DB_PATH = null;
            DB_FILE = null;
            return null;
        } else {
            DB_PATH = currDBPath;
            DB_FILE = fileDBlog;
            return fileDBlog;
        }

    }

    /**
     * 获取数据库的路径
     *
     * @return
     */
    public static String getDBPath() {
        // Returns <external root>/Evmedor, or an empty string when getSDPath finds no mounted
        // storage.
        String SDPATH = getSDPath();
        if (TextUtils.isEmpty(SDPATH)) {
            return "";
        } else {
            String path = SDPATH + File.separator + LOG_TOTAL_NAME;
            return path;
        }
    }

    /**
     * 创建文件夹
     */
    public static File createDir(String dirName) {
        String tempLogPath;
        if (CURR_LOG_TYPE == MEMORY_TYPE) {
            tempLogPath = LOG_PATH_MEMORY_DIR;
        } else {
            tempLogPath = LOG_PATH_SDCARD_DIR;
        }

        File fileLog = new File(tempLogPath);
        if (!fileLog.isDirectory()) {
            // The directory is created with up to two mkdirs attempts; the returned File is only a
            // path, and the log file itself is not created here.
            boolean bMkDirSuccess = fileLog.mkdirs();
            if (!bMkDirSuccess) {
                fileLog.mkdirs();
            }
        }

        // Overwrites the same field that createLogDir sets for crash logs.
        LOG_PATH_FOR_CRASH_REPORT = tempLogPath + File.separator + crashLogName;
        fileLog = new File(LOG_PATH_FOR_CRASH_REPORT);

        Log.e(TAG, "CURR_INSTALL_LOG_NAME  :" + LOG_PATH_FOR_CRASH_REPORT);
        Log.e(TAG, "fileLog  :" + fileLog);
        return fileLog;
    }

    public static String getDataBasePath(Context context) {
        String packagePath = "";
        // getDatabasePath builds a path for a database of that name without creating it; only its
        // parent directory is kept.
        File databaseFilePath = context.getDatabasePath("dbFilesPath"); // 随便指定一个名
        String databaseFilePath_s = databaseFilePath.getAbsolutePath();
        // Cuts at the last '/': e.g. /data/data/<pkg>/databases/dbFilesPath becomes
        // /data/data/<pkg>/databases.
        int position = databaseFilePath_s.lastIndexOf('/');
        packagePath = databaseFilePath_s.substring(0, position);
        return packagePath;
    }


    public static int getCurrLogType() {
        int tempLogType;
        // "removed" is the value of Environment.MEDIA_REMOVED; only that state chooses internal
        // storage, and every other state, unmounted or read-only included, chooses the external
        // paths.
        if (Environment.getExternalStorageState().equals("removed")) {
            tempLogType = MEMORY_TYPE;
            Log.e(TAG, "MEMORY_TYPE");
        } else {
            tempLogType = SDCARD_TYPE;
            Log.e(TAG, "SDCARD_TYPE");
        }
        return tempLogType;
    }

    /**
     * 获取根据App的存放文件的路径
     *
     * @param context
     * @return
     */
    public static File getDBDirAccordingAppName(Context context, String dirName, String logName) {
        // The file is .../Evmedor/<dirName>/<logName>, kept in DB_PATH and DB_FILE; the crash log's
        // name, directories and file stay as they were.
        //按应用包名建立文件夹,存储各应用产生的日志文件
        String memoryDir = context.getFilesDir().getAbsolutePath()
                + File.separator + LOG_TOTAL_NAME + File.separator + dirName;

        String sdcardDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + LOG_TOTAL_NAME + File.separator + dirName;

        // Overwrites the shared CURR_LOG_TYPE, so later createLogDir or createDir calls for crash
        // and server logs use this choice too.
        CURR_LOG_TYPE = getCurrLogType();
        LogUtil.e(TAG, "DB memory dir  :" + memoryDir);
        LogUtil.e(TAG, "DB sdcard dir  :" + sdcardDir);
        LogUtil.e(TAG, "CURR_LOG_TYPE  :" + CURR_LOG_TYPE);
        // Unlike createLogDirAccordingAppName, the external choice here is the external storage
        // root, not the app's external cache directory.
        File dbDir = new File(CURR_LOG_TYPE == MEMORY_TYPE ? memoryDir : sdcardDir);
        if (!dbDir.isDirectory()) {
            dbDir.mkdirs();
        }
        // Only the directory is created; the database file itself is not.
        DB_FILE = new File(dbDir, logName);
        DB_PATH = DB_FILE.getAbsolutePath();
        LogUtil.e(TAG, "db path  :" + DB_PATH);
        return DB_FILE;
    }

    public static File createLogDir(int logId) {
        String tempLogPath = "";

        // Any logId other than LOG_FOR_CRASH or LOG_FOR_SERVER leaves the path empty and makes the
        // method return null.
        if (logId == CoreFileUtil.LOG_FOR_CRASH) {
            if (CURR_LOG_TYPE == MEMORY_TYPE) {
                tempLogPath = LOG_PATH_MEMORY_DIR;
            } else {
                tempLogPath = LOG_PATH_SDCARD_DIR;
            }
        } else if (logId == CoreFileUtil.LOG_FOR_SERVER) {
            if (CURR_LOG_TYPE == MEMORY_TYPE) {
                tempLogPath = LOG_PATH_MEMORY_DIR_FOR_SERVER;
            } else {
                tempLogPath = LOG_PATH_SDCARD_DIR_FOR_SERVER;
            }
        }
        // The directory fields must already be set by the matching *AccordingAppName method.
        File fileLog = new File(tempLogPath);
        if (!fileLog.isDirectory()) {
            boolean bMkDirSuccess = fileLog.mkdirs();
            if (!bMkDirSuccess) {
                fileLog.mkdirs();
            }
        }
        File returnFile = null;
        if (logId == CoreFileUtil.LOG_FOR_CRASH) {
            // Only the path is recorded; the file is not created here, and the first append in
            // writeFileToPath creates it.
            LOG_PATH_FOR_CRASH_REPORT = tempLogPath + File.separator + crashLogName;
            returnFile = new File(LOG_PATH_FOR_CRASH_REPORT);
        } else if (logId == CoreFileUtil.LOG_FOR_SERVER) {
            LOG_PATH_FOR_SERVER_REPORT = tempLogPath + File.separator + ServerLog;
            returnFile = new File(LOG_PATH_FOR_SERVER_REPORT);
        }

        Log.e(TAG, "CURR_INSTALL_LOG_NAME  :" + LOG_PATH_FOR_CRASH_REPORT);
        Log.e(TAG, "fileLog  :" + returnFile);
        return returnFile;
    }

    /**
     * 获取根据App的存放文件的路径
     *
     * @param context
     * @return
     */
    public static File createServerLogDirAccordingAppName(Context context) {
        //按应用包名建立文件夹,存储各应用产生的日志文件
        LOG_PATH_MEMORY_DIR_FOR_SERVER = context.getFilesDir().getAbsolutePath()
                + File.separator + LOG_TOTAL_NAME + File.separator + "server";

        // Unlike the crash setup, the external choice is the external storage root; CURR_LOG_TYPE
        // is not refreshed here, so it keeps whatever an earlier setup left (0, SDCARD_TYPE, if
        // none).
        LOG_PATH_SDCARD_DIR_FOR_SERVER = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + LOG_TOTAL_NAME + File.separator + "server";

        LOG_FILE_FOR_SERVER_REPORT = createLogDir(CoreFileUtil.LOG_FOR_SERVER);
        LogUtil.e(TAG, "server log path  :" + LOG_FILE_FOR_SERVER_REPORT);
        return LOG_FILE_FOR_SERVER_REPORT;
    }

    /**
     * Set by the two *LogDirAccordingAppName methods; delCrashLogFile acts on the crash one and
     * does nothing while it is null.
     */
    public static File LOG_FILE_FOR_CRASH_REPORT;
    public static File LOG_FILE_FOR_SERVER_REPORT;

    public static void delCrashLogFile() {
        if (LOG_FILE_FOR_CRASH_REPORT != null && LOG_FILE_FOR_CRASH_REPORT.exists()) {
            // The delete result is not checked; the log lines below are written either way.
            LOG_FILE_FOR_CRASH_REPORT.delete();
            LogUtil.e("--文件删除掉了--", LOG_FILE_FOR_CRASH_REPORT.getName());
            LogUtil.e("--文件删除掉了--", LOG_FILE_FOR_CRASH_REPORT.getPath());
        }
    }

    /**
     * 删除文件夹或文件
     *
     * @param file
     * @return
     */
    public static boolean deleteFile(File file) {
        // Children are deleted first so a directory is empty when its own delete runs; the return
        // value reflects only the top-level delete, and is false when nothing existed.
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File f : files) {
                    deleteFile(f);
                }
            }
            return file.delete();
        }
        return false;
    }


    /**
     * 以行为单位读取文件，常用于读面向行的格式化文件
     *
     * @param fileName 文件名
     */
    public static String readFileByLinesWithEndSymbol(File fileName) {
        return readFileByLines(fileName, "\n");
    }

    /**
     * 以行为单位读取文件，常用于读面向行的格式化文件
     *
     * @param fileName 文件名
     */
    public static String readFileByLines(File fileName) {
        // Same as readFileByLinesWithEndSymbol except that "\r\n" is appended after every line.
        return readFileByLines(fileName, "\r\n");
    }

    /**
     * 以行为单位读取文件，常用于读面向行的格式化文件
     *
     * @param file 文件名
     */
    public static String readFileByLines(File file, String endSymbol) {
        BufferedReader reader = null;
        StringBuffer returnContent = new StringBuffer();
        try {
            System.out.println("以行为单位读取文件内容，一次读一整行：");
            // The file is decoded as UTF-8; a missing or unreadable file raises an IOException
            // that is printed, leaving an empty result.
            InputStreamReader isr = new InputStreamReader(new FileInputStream(file), "UTF-8");
            reader = new BufferedReader(isr);
            String tempString = null;
            int line = 1;
            // 一次读入一行，直到读入null为文件结束
            boolean noSymbol = TextUtils.isEmpty(endSymbol);
            // readLine drops the original line ending, so endSymbol is appended after every line,
            // the last one included; an empty or null endSymbol joins lines with nothing. Example:
            // a file holding a and b on two lines, read with "\r\n", gives "a\r\nb\r\n".
            while ((tempString = reader.readLine()) != null) {
                // 显示行号
                LogUtil.e("crash file", "line " + line + ": " + tempString);
                System.out.println("line " + line + ": " + tempString);
                returnContent.append(tempString);
                if (!noSymbol) {
                    returnContent.append(endSymbol);
                }
                line++;
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing again in finally covers the exception path; on the normal path the reader is
            // already closed and a second close has no effect.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                }
            }
        }
        return returnContent.toString();
    }


    /**
     * 写入转日志文件
     *
     * @param fileLog
     * @param content
     */
    public static void writeFileToPath(final File fileLog, final String content) {
        if (fileLog != null) {
            // Each call starts its own thread, so two calls made close together may land in the
            // file in either order; writeFileToPathNoTime keeps call order.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    OutputStreamWriter writer = null;
                    try {
                        // Opened in append mode, so each call adds "<yyyy-MM-dd HH:mm:ss> :
                        // content" and a newline; the file is created if its directory exists.
                        writer = new OutputStreamWriter(new FileOutputStream(fileLog, true), "UTF-8");
                        Date nowDate = new Date();
                        String dateStr;
                        SimpleDateFormat sdf = getLogDateFormat();
                        // The formatter is shared with other writer threads, so formatting is done
                        // under its lock.
                        synchronized (sdf) {
                            dateStr = sdf.format(nowDate);
                        }
                        writer.write(dateStr + " : " + content);
                        writer.write("\n");
                        writer.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (writer != null) {
                            try {
                                writer.close();
                            } catch (IOException e1) {
                            }
                        }
                    }
                }
            }.start();
        }
    }


    /**
     * 写入转日志文件
     *
     * @param fileLog
     * @param content
     */
    public static void writeFileToPathNoTime(final File fileLog, final String content) {
        writeFileToPathNoTime(fileLog, content, null);
    }

    /**
     * 写入转日志文件
     *
     * @param fileLog
     * @param content
     */
    public static void writeFileToPathNoTime(final File fileLog, final String content, final String symble) {
        // A null file or empty content is skipped without any write.
        if (fileLog != null && !TextUtils.isEmpty(content)) {
            if (singleThreadExecutor != null) {
                // Queued on the single writer thread, so writes run one at a time in submission
                // order.
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        OutputStreamWriter writer = null;
                        try {
                            writer = new OutputStreamWriter(new FileOutputStream(fileLog, true), "UTF-8");
                            writer.write(content);
                            writer.write("\n");
                            // The optional separator follows content's newline and gets no newline
                            // of its own, so the next write starts on the same line as it.
                            if (!TextUtils.isEmpty(symble)) {
                                writer.write(symble);
                            }
                            writer.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (writer != null) {
                                try {
                                    writer.close();
                                } catch (IOException e1) {
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    private static boolean isExceptionExist(File fileName, String exceptionInfo, String symbol) {
        // Read with "\n" after each line, then split on symbol, which String.split treats as a
        // regular expression; an entry matches when it equals exceptionInfo after both are
        // trimmed.
        String fileContent = readFileByLinesWithEndSymbol(fileName);
        if (!TextUtils.isEmpty(fileContent)) {
            String[] exceptionArray = fileContent.split(symbol);
            if (exceptionArray != null && exceptionArray.length > 0) {
                for (int i = 0; i < exceptionArray.length; i++) {
                    if (exceptionInfo.trim().equals(exceptionArray[i].trim())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 复制单个文件
     *
     * @param sourcePath String 原文件路径 如：c:/fqf.txt
     * @param targetPath String 复制后路径 如：f:/fqf.txt
     */
    public void copyFile(String sourcePath, String targetPath) {
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {
            int byteRead = 0;
            File readfile = new File(sourcePath);
            if (readfile.exists()) {
                inStream = new FileInputStream(sourcePath);
                // The target is opened without append, so an existing file is overwritten; nothing
                // happens when the source does not exist. Unlike the static helpers, this needs an
                // instance.
                fs = new FileOutputStream(targetPath);
                // Copies in chunks of at most 1444 bytes, writing only the count each read
                // returned.
                byte[] buffer = new byte[1444];
                while ((byteRead = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteRead);
                }
                fs.close();
                inStream.close();
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        } finally {
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e1) {
                }
            }
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e1) {
                }
            }
        }
    }

    /**
     * 复制整个文件夹内容
     *
     * @param sourcePath String 源文件路径 如：c:/fqf
     * @param targetPath String 目的文件路径 如：f:/fqf/ff
     */
    public void copyFolder(String sourcePath, String targetPath) {
        try {
            (new File(targetPath)).mkdirs();
            File souceFile = new File(sourcePath);
            // list() returns null when sourcePath is not a readable directory; the resulting
            // exception is caught below and only printed.
            String[] file = souceFile.list();
            for (int i = 0; i < file.length; i++) {
                File temp;
                if (sourcePath.endsWith(File.separator)) {
                    temp = new File(sourcePath + file[i]);
                } else {
                    temp = new File(sourcePath + File.separator + file[i]);
                }
                if (temp.isFile()) {
                    FileInputStream input = new FileInputStream(temp);
                    FileOutputStream output = null;
                    try {
                        // Each file is copied under its own name into targetPath, replacing any
                        // existing file there.
                        output = new FileOutputStream(targetPath + "/" + (temp.getName()).toString());
                        byte[] buffer = new byte[1024 * 5];
                        int len;
                        while ((len = input.read(buffer)) != -1) {
                            output.write(buffer, 0, len);
                        }
                        output.flush();
                        output.close();
                        input.close();
                    } finally {
                        if (output != null) {
                            try {
                                output.close();
                            } catch (IOException e1) {
                            }
                        }
                        try {
                            input.close();
                        } catch (IOException e1) {
                        }
                    }
                }
                if (temp.isDirectory()) {
                    // Subdirectories recurse with the same logic, which creates the matching
                    // target directory first.
                    copyFolder(sourcePath + "/" + file[i], targetPath + "/" + file[i]);
                }
            }
        } catch (Exception e) {
            System.out.println("复制整个文件夹内容操作出错");
            e.printStackTrace();
        }
    }

    static SimpleDateFormat getLogDateFormat() {
        // Callers must synchronize on the returned instance, as writeFileToPath does, because it
        // is shared across threads.
        return myLogSdf;
    }

    /**
     * 获取保存图片的文件路径
     */
    public static String getSaveFilePath() {
        // The folder is imgSavePath under the external storage root; null is returned if it cannot
        // be created.
        File filePicturesFloder = new File(Environment.getExternalStorageDirectory(),
                imgSavePath);
        if (!filePicturesFloder.exists()) {
            if (!filePicturesFloder.mkdirs()) {
                return null;
            }
        }
        // Names use second precision, so two calls in the same second return the same path; only
        // the folder is created, not the file.
        SimpleDateFormat format = new SimpleDateFormat("yyyy_MMdd_HHmmss");
        Date date = new Date(System.currentTimeMillis());
        String timeStr = format.format(date);
        File saveFile = new File(filePicturesFloder.getPath() + File.separator + "avatar_" + timeStr + ".jpg");
        LogUtil.e("要保存的图片命名", saveFile.getPath());
        return saveFile.getPath();
    }


    /**
     * 获取上传头像图片的文件路径
     */
    public static String getUploadAvatarPath() {
        // The folder name comes from CoreSdCardUtil.getUploadAvatar(); the file name is always
        // avatar.jpg, so every call returns the same path.
        File floder = new File(Environment.getExternalStorageDirectory(),
                CoreSdCardUtil.getUploadAvatar());
        if (!floder.exists()) {
            if (!floder.mkdirs()) {
                return null;
            }
        }
        File saveFile = new File(floder.getPath() + File.separator + "avatar.jpg");
        LogUtil.e("头像上传的图片路径命名", saveFile.getPath());
        return saveFile.getPath();
    }


}
