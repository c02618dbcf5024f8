package com.lanrelor.rubik.user.event;

/**
 * Posted on the bus when an account change (registration, password, profile) succeeded.
 */
public class RegisterSuccessEvent {
}
