/*
 * Abstract database type whose one abstract method hands out the access-log data access object.
 */
package com.talriria.cynorio.db;

import app.accesslog.AccessLogDao;

import j.u.f;

public abstract class AppDatabase extends f {

  public abstract AccessLogDao accessLogDao();
}
