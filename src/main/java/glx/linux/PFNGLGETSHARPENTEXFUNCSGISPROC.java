package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETSHARPENTEXFUNCSGISPROC {

	PFNGLGETSHARPENTEXFUNCSGISPROC() {
		// Should not be called directly
	}

	/**
	 * {@snippet lang=jextract :
	 * void (*PFNGLGETSHARPENTEXFUNCSGISPROC)(GLenum target,GLfloat *points)
	 * }
	 */
	public interface Function {

		void apply(int target, MemorySegment points);
	}

	/**
	 * Only two arguments. points is a bare address, and how many floats the native side writes
	 * there is not expressed in the descriptor, so the caller sizes it.
	 */
	private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx.linux.glx_h.C_INT, glx.linux.glx_h.C_POINTER);

	/**
	 * The function descriptor of this function pointer type
	 */
	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

	/**
	 * Allocates a new upcall stub, whose implementation is defined by {@code fi}. The lifetime of the upcall
	 * stub is tied to the provided arena.
	 */
	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	/**
	 * Invokes the native function pointer {@code funcPtr}.
	 */
	public static void invoke(MemorySegment funcPtr,int target, MemorySegment points) {
		try {
			// No result to cast because the descriptor uses ofVoid.
			DOWN$MH.invokeExact(funcPtr, target, points);
		} catch (Throwable ex) {
			throw new AssertionError("should not reach here", ex);
		}
	}
}
