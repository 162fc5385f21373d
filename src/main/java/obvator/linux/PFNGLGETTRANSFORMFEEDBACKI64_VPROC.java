/*
 * Joins Java and native code for a void C function type that takes three C_INT values and a
 * C_POINTER. A Java Function becomes a native entry point through allocate. A native address is
 * called through invoke, and both directions use the descriptor $DESC.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETTRANSFORMFEEDBACKI64_VPROC {

	PFNGLGETTRANSFORMFEEDBACKI64_VPROC() {}

	public interface Function {
		void apply(int xfb, int pname, int index, java.lang.foreign.MemorySegment param);
	}

	private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
		obvator_h.C_INT,
		obvator_h.C_INT,
		obvator_h.C_INT,
		obvator_h.C_POINTER
	);

	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);

	/**
	 * The returned stub stays valid only while arena is open. If native code calls it after the
	 * arena closes, the behaviour is undefined, so the arena must outlive every native holder of
	 * the pointer.
	 */
	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	public static void invoke(MemorySegment funcPtr,int xfb, int pname, int index, java.lang.foreign.MemorySegment param) {
		try {
			DOWN$MH.invokeExact(funcPtr, xfb, pname, index, param);
		} catch (Throwable ex$) {
		   throw new AssertionError("should not reach here", ex$);
		}
	}

}
