/*
 * Plain holder carrying a department's code and name, with no behavior.
 */
package com.lanrelor.rubik.registration.event;

public class RegisterDepartEvent {
    public String departCode;
    public String departName;
}
