/*
 * Models the update endpoint's JSON reply: a status and message plus a nested result holding the
 * new version, download URL, change notes and force-update flag. It has getters only, so instances
 * come from parsing, and the snake_case field names mirror the reply's keys.
 */
package com.mirelin.sdk.webapi.model;

public class UpdateModel {

    private String status;
    private String message;
    private UpdateInfoModel result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public UpdateInfoModel getResult() {
        return result;
    }

    public static class UpdateInfoModel {

        private String version;
        private String url;
        private String update_content;
        private int force_update;

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public String getUpdateContent() {
            return update_content;
        }

        public int getForceUpdate() {
            return force_update;
        }

    }

}
