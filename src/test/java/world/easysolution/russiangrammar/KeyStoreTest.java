/*
 * Checks how KeyStore unlocks. A stored key unlocks the key and every bonus, while a stored bonus
 * unlocks only its own id. A context reporting the full app's package name counts as unlocked with
 * nothing stored.
 */
package world.easysolution.russiangrammar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyStoreTest {

	/**
	 * Robolectric gives each test a fresh application, so each test starts with nothing stored.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void theStoredKeyUnlocksTheKeyAndEveryBonus() {
		assertFalse(KeyStore.isKeyUnblocked(context));
		assertFalse(KeyStore.isBonusUnblocked(context, KeyStore.BONUS_PYNLTYACIJA));
		KeyStore.setKeyStatus(context, true);
		assertTrue(KeyStore.isKeyUnblocked(context));
		assertTrue(KeyStore.isBonusUnblocked(context, KeyStore.BONUS_PYNLTYACIJA));
	}

	@Test
	public void theBonusUnlocksOnlyItself() {
		KeyStore.setBonusStatus(context, KeyStore.BONUS_PYNLTYACIJA, true);
		assertTrue(KeyStore.isBonusUnblocked(context, KeyStore.BONUS_PYNLTYACIJA));
		// Any other id, here the next one, stays locked, and a bonus never unlocks the key.
		assertFalse(KeyStore.isBonusUnblocked(context, KeyStore.BONUS_PYNLTYACIJA + 1));
		assertFalse(KeyStore.isKeyUnblocked(context));
	}

	@Test
	public void aFullPackageIsUnlocked() {
		Context full = new ContextWrapper(context) {
			@Override
			public String getPackageName() {
				// Only getPackageName is changed; storage still goes to the same application,
				// where nothing is stored.
				return "world.easysolution.russiangrammar.full";
			}
		};
		assertTrue(KeyStore.isKeyUnblocked(full));
		assertTrue(KeyStore.isBonusUnblocked(full, KeyStore.BONUS_PYNLTYACIJA));
	}
}
