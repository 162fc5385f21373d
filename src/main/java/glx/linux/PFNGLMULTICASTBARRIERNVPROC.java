package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binding for a native function pointer with no arguments and no return value.
 */
public class PFNGLMULTICASTBARRIERNVPROC {

	PFNGLMULTICASTBARRIERNVPROC() {
		// Should not be called directly
	}

	/**
	 * An empty void descriptor, so invoke passes only the target address.
	 */
	private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
	);

	/**
	 * The function descriptor of this function pointer type.
	 */
	public static FunctionDescriptor descriptor() {
		return DESC;
	}

	private static final MethodHandle UPCALL_MH = glx_h.upcallHandle(PFNGLMULTICASTBARRIERNVPROC.Function.class, "apply", DESC);

	/**
	 * Allocates a new upcall stub, whose implementation is defined by {@code fn}.
	 * The lifetime of the upcall stub is restricted to the lifetime of the {@code arena}.
	 */
	public static MemorySegment allocate(PFNGLMULTICASTBARRIERNVPROC.Function fn, Arena arena) {
		// The stub stays callable only until the arena is closed.
		return Linker.nativeLinker().upcallStub(UPCALL_MH.bindTo(fn), DESC, arena);
	}

	private static final MethodHandle DOWNCALL_MH = Linker.nativeLinker().downcallHandle(DESC);

	/**
	 * Invoke the function pointer {@code funcPtr}, with no arguments.
	 */
	public static void invoke(MemorySegment funcPtr) {
		try {
			// The handle's type is (MemorySegment)void, so funcPtr is the sole argument.
			DOWNCALL_MH.invokeExact(funcPtr);
		} catch (Throwable ex$) {
			throw new AssertionError("should not reach here", ex$);
		}
	}

	/**
	 * The function interface of this function pointer type.
	 */
	public interface Function {
		void apply();
	}
}
