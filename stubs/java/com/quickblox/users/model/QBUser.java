// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.users.model;

/** A QuickBlox user: login and the id given at sign-up. */
public class QBUser {
    private Integer id;
    private String login;

    public QBUser(String login, String password) {
        this.login = login;
    }

    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }
}
