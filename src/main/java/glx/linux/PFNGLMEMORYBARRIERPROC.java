package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binding for a native function pointer taking a single C int and returning nothing.
 */
public class PFNGLMEMORYBARRIERPROC {

	PFNGLMEMORYBARRIERPROC() {
		// Should not be called directly
	}

	private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
		glx_h.C_INT
	);

	/**
	 * The function descriptor of this function pointer type.
	 */
	public static FunctionDescriptor descriptor() {
		return DESC;
	}

	/**
	 * Receiver-free handle to Function.apply, bound to a concrete fn in allocate.
	 */
	private static final MethodHandle UPCALL_MH = glx_h.upcallHandle(PFNGLMEMORYBARRIERPROC.Function.class, "apply", DESC);

	/**
	 * Allocates a new upcall stub, whose implementation is defined by {@code fn}.
	 * The lifetime of the upcall stub is restricted to the lifetime of the {@code arena}.
	 */
	public static MemorySegment allocate(PFNGLMEMORYBARRIERPROC.Function fn, Arena arena) {
		return Linker.nativeLinker().upcallStub(UPCALL_MH.bindTo(fn), DESC, arena);
	}

	/**
	 * The target address is not fixed; funcPtr is passed as the leading argument on every call.
	 */
	private static final MethodHandle DOWNCALL_MH = Linker.nativeLinker().downcallHandle(DESC);

	/**
	 * Invoke the function pointer {@code funcPtr}, with argument list {@code barriers}.
	 */
	public static void invoke(MemorySegment funcPtr, int barriers) {
		try {
			DOWNCALL_MH.invokeExact(funcPtr, barriers);
		} catch (Throwable ex$) {
			// Any failure of the call surfaces as an Error, so callers never see a checked
			// exception.
			throw new AssertionError("should not reach here", ex$);
		}
	}

	/**
	 * The function interface of this function pointer type.
	 */
	public interface Function {
		void apply(int barriers);
	}
}
