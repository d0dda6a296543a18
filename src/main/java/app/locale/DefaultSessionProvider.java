/*
 * Implements f_2 by returning the value in o_2.a after handing it to r_2.z; get throws
 * NullPointerException when host is null.
 */
package app.locale;

import a3.j0_2;

import c10.r_2;

import n00.t0_2;
import n00.v1_2;

import app.inject.f_2;

import s00.o_2;

public final class DefaultSessionProvider implements f_2 {

	public final j0_2 host;

	public DefaultSessionProvider(j0_2 host) {
		super ();
		this.host = host;
	}


	@Override
	public final Object get() {

		host.getClass();

		t00.c_2 service = t0_2.a;
		v1_2 impl = o_2.a;

		r_2.z(impl);
		return impl;
	}
}
