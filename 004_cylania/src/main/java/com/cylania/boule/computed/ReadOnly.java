/*
 * Mirrors one property of an inner object as an alias property on the outer object, where the
 * inner object is whatever the getter computes from the outer one. The constructor watches the
 * getter's property on the outer object: the before-observer detaches from the current inner
 * object, and the after-observer recomputes it, fires an alias change and attaches to the new one.
 * Changes to the inner property are forwarded as alias changes on the outer object, carrying the
 * inner event's old and new values. tearDown removes both pairs of observers.
 */
package com.cylania.boule.computed;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.google.j2objc.annotations.Weak;

public class ReadOnly<OuterType extends Bouleable, InnerType extends Bouleable> implements TearDownable {
	@Weak
	private final OuterType outerObject;
	@Weak
	private InnerType innerObject;
	private final Getter<InnerType, OuterType> innerObjectGetter;
	private final Key innerProperty;
	private final Key aliasProperty;
	/**
	 * These four are created once and kept in fields so that the same instances that were added
	 * can later be passed to the remove calls.
	 */
	private final Observer<ChangeEvent> outerBeforeObserver, outerAfterObserver, innerBeforeObserver, innerAfterObserver;

	public ReadOnly(OuterType outerObject,
					Getter<InnerType, OuterType> innerObjectGetter,
					Key aliasProperty,
					Key innerProperty) {
		this.outerObject = outerObject;
		this.innerObjectGetter = innerObjectGetter;
		this.aliasProperty = aliasProperty;
		this.innerProperty = innerProperty;
		this.outerObject.registerForTearDown(this);

		this.outerBeforeObserver = new OuterBeforeObserver();
		this.outerAfterObserver = new OuterAfterObserver();

		Key outerProperty = innerObjectGetter.getProperty();
		this.outerObject.addBeforeObserver(outerProperty, this.outerBeforeObserver);
		this.outerObject.addObserver(outerProperty, this.outerAfterObserver);

		// The inner observers have to exist before updateAndAddInnerObjectObserver runs, because
		// it attaches them to the first inner object.
		this.innerBeforeObserver = new InnerBeforeObserver();
		this.innerAfterObserver = new InnerAfterObserver();
		this.updateAndAddInnerObjectObserver();
	}

	@Override
	public void tearDown() {
		Key outerProperty = innerObjectGetter.getProperty();
		this.outerObject.removeBeforeObserver(outerProperty, this.outerBeforeObserver);
		this.outerObject.removeObserver(outerProperty, this.outerAfterObserver);

		this.removeInnerObjectObserver();
	}

	private void removeInnerObjectObserver() {
		// A null inner object means nothing was attached, for example when the getter returned
		// null.
		if (null == this.innerObject) {
			return;
		}
		this.innerObject.removeBeforeObserver(this.innerProperty, this.innerBeforeObserver);
		this.innerObject.removeObserver(this.innerProperty, this.innerAfterObserver);
	}
	private void updateAndAddInnerObjectObserver() {
		// Calling willTrigger before the swap and trigger after it gives alias observers a before
		// and an after notification; both values are passed as null, so listeners must read the
		// alias again rather than use the event's values.
		ChangeEvent event = this.outerObject.willTrigger(this.aliasProperty, null, null);
		this.innerObject = this.innerObjectGetter.compute(this.outerObject);
		this.outerObject.trigger(event);
		// When the getter yields null, the alias change still fires, but no inner observers are
		// attached until the outer property changes again.
		if (null == this.innerObject) {
			return;
		}
		this.innerObject.addBeforeObserver(this.innerProperty, this.innerBeforeObserver);
		this.innerObject.addObserver(this.innerProperty, this.innerAfterObserver);
	}
	private void triggerInnerObjectPropertyWillChange(ChangeEvent event) {
		// The inner event's old and new values are passed on unchanged, so alias observers see the
		// inner property's values.
		this.outerObject.willTrigger(this.aliasProperty, event.getOldValue(), event.getNewValue());
	}
	private void triggerInnerObjectPropertyDidChange(ChangeEvent event) {
		this.outerObject.trigger(this.aliasProperty, event.getOldValue(), event.getNewValue());
	}

	private class OuterBeforeObserver implements Observer<ChangeEvent> {
		@Override
		public void observe(ChangeEvent event) {
			removeInnerObjectObserver();
		}
	}

	private class OuterAfterObserver implements Observer<ChangeEvent> {
		@Override
		public void observe(ChangeEvent event) {
			updateAndAddInnerObjectObserver();
		}
	}

	private class InnerBeforeObserver implements Observer<ChangeEvent> {
		@Override
		public void observe(ChangeEvent event) {
			triggerInnerObjectPropertyWillChange(event);
		}
	}

	private class InnerAfterObserver implements Observer<ChangeEvent> {
		@Override
		public void observe(ChangeEvent event) {
			triggerInnerObjectPropertyDidChange(event);
		}
	}
}
