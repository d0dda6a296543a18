/*
 * Holds a waitlist repository as a public property, and declares no behaviour.
 */
package app.subscription

import app.repository.WaitlistRepository

class WaitlistHolder(val waitlistRepository: WaitlistRepository, kind: Int)
