/*
 * Empty subclass that binds a_2's type argument to ArrayList<PosterCard>, recorded in its generic
 * superclass.
 */
package app.login;

import app.poster.model.PosterCard;

import c.e.e.b0.a_2;

import java.util.ArrayList;

public final class UserListTypeToken extends a_2<ArrayList<PosterCard>> {
}
