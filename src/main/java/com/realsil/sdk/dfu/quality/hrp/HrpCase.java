/*
 * A test case that wraps one firmware file and stamps its create and update dates with the
 * construction time.
 */
package com.realsil.sdk.dfu.quality.hrp;

import com.realsil.sdk.dfu.quality.TestCase;

import java.io.File;
import java.util.Date;

public class HrpCase extends TestCase {
    public File file;

    public HrpCase(File file) {
        this.file = file;
        setCreateDate(new Date());
        setUpdateDate(new Date());
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
