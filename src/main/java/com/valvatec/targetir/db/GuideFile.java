package com.valvatec.targetir.db;

import java.util.Date;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One stored picture or video: its path on disk and the time it was taken.
 */
@Entity
public class GuideFile {

    @Id(autoincrement = true)
    private Long id;
    private String path;
    private Date date;

    @Generated(hash = 1950426153)
    public GuideFile(Long id, String path, Date date) {
        this.id = id;
        this.path = path;
        this.date = date;
    }

    @Generated(hash = 1437413349)
    public GuideFile() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

}
