/*
 * Bridges one native signature, an int result from a pointer, two longs and a pointer, in both
 * directions. allocate exposes a Java Function as a native function pointer, and invoke calls a
 * native function pointer. Both directions are built from the single descriptor $DESC.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXGETTRANSPARENTINDEXSUNPROC {

	PFNGLXGETTRANSPARENTINDEXSUNPROC() {
		// Should not be called directly
	}

	public interface Function {
		int apply(MemorySegment dpy, long overlay, long underlay, MemorySegment pTransparentIndex);
	}

	/**
	 * Must stay above both handles, because static fields initialize in textual order and both
	 * handles read this one.
	 */
	private static final FunctionDescriptor $DESC = FunctionDescriptor.of(obvator_h.C_INT, obvator_h.C_POINTER, obvator_h.C_LONG, obvator_h.C_LONG, obvator_h.C_POINTER);

	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLXGETTRANSPARENTINDEXSUNPROC.Function.class, "apply", $DESC);

	public static MemorySegment allocate(PFNGLXGETTRANSPARENTINDEXSUNPROC.Function fi, Arena arena) {
		// The stub lives only as long as arena; once arena is closed, native code must not call
		// the returned pointer.
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	public static int invoke(MemorySegment funcPtr, MemorySegment dpy, long overlay, long underlay, MemorySegment pTransparentIndex) {
		try {
			return (int) DOWN$MH.invokeExact(funcPtr, dpy, overlay, underlay, pTransparentIndex);
		} catch (Throwable ex$) {
			throw new AssertionError("should not reach here", ex$);
		}
	}
}
