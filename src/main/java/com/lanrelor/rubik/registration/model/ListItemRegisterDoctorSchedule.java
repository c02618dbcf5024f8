package com.lanrelor.rubik.registration.model;

/**
 * The schedule RegisterActivity books; nothing in the app sets one.
 */
public class ListItemRegisterDoctorSchedule {
}
