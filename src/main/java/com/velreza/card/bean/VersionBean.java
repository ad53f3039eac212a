/*
 * App version info: version string, force flag (1 forces), link and log.
 */
package com.velreza.card.bean;

public class VersionBean {
    public String version;
    public int force;//0不强制 1强制
    public String link;
    public String log;
}
