/*
 * Marks window providers as a WindowBase type without adding members of its own.
 */
package app.window.api;

import base.WindowBase;

public abstract interface WindowProvider extends WindowBase
{
}
