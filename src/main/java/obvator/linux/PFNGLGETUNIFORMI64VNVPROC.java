/*
 * Bridges a void C function type with two C_INT values and a C_POINTER. allocate produces a native
 * function pointer that calls a Java Function's apply. invoke calls a native function pointer with
 * the same arguments, and both use the single descriptor $DESC.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETUNIFORMI64VNVPROC {

	/**
	 * The constructor is package-private, so code outside obvator.linux cannot instantiate this
	 * holder of static helpers.
	 */
	PFNGLGETUNIFORMI64VNVPROC() {}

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

	/**
	 * The stub's lifetime is tied to arena. Native code must not keep or call the returned pointer
	 * once the arena is closed.
	 */
	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	/**
	 * funcPtr must point to a native function whose signature matches $DESC. The linker cannot
	 * check this, and a mismatch corrupts the call instead of raising an exception.
	 */
	public static void invoke(MemorySegment funcPtr,int program, int location, java.lang.foreign.MemorySegment params) {
		try {
			DOWN$MH.invokeExact(funcPtr, program, location, params);
		} catch (Throwable ex$) {
		   throw new AssertionError("should not reach here", ex$);
		}
	}

}
