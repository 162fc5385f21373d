package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binding for a native function pointer taking three C ints and a pointer, returning nothing.
 */
public class PFNGLMULTICASTGETQUERYOBJECTIVNVPROC {

	PFNGLMULTICASTGETQUERYOBJECTIVNVPROC() {
		// Should not be called directly
	}

	/**
	 * The pointer layout is carried as MemorySegment; invokeExact requires that exact static type.
	 */
	private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
		glx_h.C_INT,
		glx_h.C_INT,
		glx_h.C_INT,
		glx_h.C_POINTER
	);

	/**
	 * The function descriptor of this function pointer type.
	 */
	public static FunctionDescriptor descriptor() {
		return DESC;
	}

	private static final MethodHandle UPCALL_MH = glx_h.upcallHandle(PFNGLMULTICASTGETQUERYOBJECTIVNVPROC.Function.class, "apply", DESC);

	/**
	 * Allocates a new upcall stub, whose implementation is defined by {@code fn}.
	 * The lifetime of the upcall stub is restricted to the lifetime of the {@code arena}.
	 */
	public static MemorySegment allocate(PFNGLMULTICASTGETQUERYOBJECTIVNVPROC.Function fn, Arena arena) {
		return Linker.nativeLinker().upcallStub(UPCALL_MH.bindTo(fn), DESC, arena);
	}

	/**
	 * Unbound downcall: funcPtr supplies the target address on every call.
	 */
	private static final MethodHandle DOWNCALL_MH = Linker.nativeLinker().downcallHandle(DESC);

	/**
	 * Invoke the function pointer {@code funcPtr}, with argument list {@code gpu, id, pname, params}.
	 */
	public static void invoke(MemorySegment funcPtr, int gpu, int id, int pname, MemorySegment params) {
		try {
			DOWNCALL_MH.invokeExact(funcPtr, gpu, id, pname, params);
		} catch (Throwable ex$) {
			// Any Throwable from the call is rethrown wrapped in AssertionError.
			throw new AssertionError("should not reach here", ex$);
		}
	}

	/**
	 * The function interface of this function pointer type.
	 */
	public interface Function {
		void apply(int gpu, int id, int pname, MemorySegment params);
	}
}
