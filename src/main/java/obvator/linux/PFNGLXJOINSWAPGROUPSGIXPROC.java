/*
 * Wraps a native void function that takes a pointer and two longs. invoke calls it through a
 * function pointer, and allocate exposes a Function of that shape to native code.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXJOINSWAPGROUPSGIXPROC {

	PFNGLXJOINSWAPGROUPSGIXPROC() {
		// Should not be called directly
	}

	public interface Function {
		void apply(MemorySegment dpy, long drawable, long member);
	}

	/**
	 * ofVoid gives no return layout, so apply and invoke return void.
	 */
	private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(obvator_h.C_POINTER, obvator_h.C_LONG, obvator_h.C_LONG);

	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLXJOINSWAPGROUPSGIXPROC.Function.class, "apply", $DESC);

	public static MemorySegment allocate(PFNGLXJOINSWAPGROUPSGIXPROC.Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	public static void invoke(MemorySegment funcPtr, MemorySegment dpy, long drawable, long member) {
		try {
			// No cast here: a void call site matches the void result type that invokeExact checks.
			DOWN$MH.invokeExact(funcPtr, dpy, drawable, member);
		} catch (Throwable ex$) {
			throw new AssertionError("should not reach here", ex$);
		}
	}
}
