/*
 * Provides a two-way bridge for a native function of a pointer, two ints and two pointers with an
 * int result: invoke calls an existing function pointer, and allocate turns a Function into one.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXHYPERPIPECONFIGSGIXPROC {

	PFNGLXHYPERPIPECONFIGSGIXPROC() {
		// Should not be called directly
	}

	public interface Function {
		int apply(MemorySegment dpy, int networkId, int npipes, MemorySegment cfg, MemorySegment hpId);
	}

	private static final FunctionDescriptor $DESC = FunctionDescriptor.of(obvator_h.C_INT, obvator_h.C_POINTER, obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_POINTER, obvator_h.C_POINTER);

	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLXHYPERPIPECONFIGSGIXPROC.Function.class, "apply", $DESC);

	public static MemorySegment allocate(PFNGLXHYPERPIPECONFIGSGIXPROC.Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	/**
	 * For example, invoke(fp, dpy, 1, 2, cfg, hpId) runs DOWN$MH with fp as the call target,
	 * passes dpy, 1, 2, cfg and hpId in that order, and returns the native int unchanged.
	 */
	public static int invoke(MemorySegment funcPtr, MemorySegment dpy, int networkId, int npipes, MemorySegment cfg, MemorySegment hpId) {
		try {
			return (int) DOWN$MH.invokeExact(funcPtr, dpy, networkId, npipes, cfg, hpId);
		} catch (Throwable ex$) {
			throw new AssertionError("should not reach here", ex$);
		}
	}
}
