/*
 * Loads the system build.prop file from the root directory into a Properties object and answers
 * key lookups, returning a given default when a key is absent.
 */
package appcore.common.support.support.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildPropReader {
    public final Properties properties = new Properties();

    /**
     * The file is read in the constructor, so every getInstance call rereads it, and any read
     * failure reaches the caller as IOException.
     */
    public BuildPropReader() throws IOException {
        // 读取 build.prop 文件
        try (FileInputStream inputStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            properties.load(inputStream);
        }
    }

    public static BuildPropReader getInstance() throws IOException {
        return new BuildPropReader();
    }

    public String getProperty(String key, String def) {
        return properties.getProperty(key, def);
    }

}
