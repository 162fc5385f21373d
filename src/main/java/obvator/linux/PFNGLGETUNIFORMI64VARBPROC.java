/*
 * Adapts a void C function type taking two C_INT values and a C_POINTER, for calls in either
 * direction. allocate wraps a Java Function in a native stub. invoke calls any native pointer of
 * this shape, and both share $DESC.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETUNIFORMI64VARBPROC {

	PFNGLGETUNIFORMI64VARBPROC() {}

	public interface Function {
		void apply(int program, int location, java.lang.foreign.MemorySegment params);
	}

	private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
		obvator_h.C_INT,
		obvator_h.C_INT,
		obvator_h.C_POINTER
	);

	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);

	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	/**
	 * A MemorySegment.NULL funcPtr makes the downcall throw IllegalArgumentException. Because the
	 * catch takes every Throwable, the caller sees it as an AssertionError with that exception as
	 * its cause.
	 */
	public static void invoke(MemorySegment funcPtr,int program, int location, java.lang.foreign.MemorySegment params) {
		try {
			DOWN$MH.invokeExact(funcPtr, program, location, params);
		} catch (Throwable ex$) {
		   throw new AssertionError("should not reach here", ex$);
		}
	}

}
