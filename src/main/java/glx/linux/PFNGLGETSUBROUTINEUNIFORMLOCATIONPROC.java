package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETSUBROUTINEUNIFORMLOCATIONPROC {

	PFNGLGETSUBROUTINEUNIFORMLOCATIONPROC() {
		// Should not be called directly
	}

	/**
	 * {@snippet lang=jextract :
	 * GLint (*PFNGLGETSUBROUTINEUNIFORMLOCATIONPROC)(GLuint program,GLenum shadertype,const GLchar *name)
	 * }
	 */
	public interface Function {

		int apply(int program, int shadertype, MemorySegment name);
	}

	/**
	 * GLint is signed, so the int result needs no unsigned handling. By the GL standard, -1 means
	 * the name is not an active subroutine uniform.
	 */
	private static final FunctionDescriptor $DESC = FunctionDescriptor.of(glx.linux.glx_h.C_INT, glx.linux.glx_h.C_INT, glx.linux.glx_h.C_INT, glx.linux.glx_h.C_POINTER);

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
	public static int invoke(MemorySegment funcPtr,int program, int shadertype, MemorySegment name) {
		try {
			// The (int) cast matches the C_INT return exactly, as invokeExact requires; a wider
			// type would fail at the call.
			return (int) DOWN$MH.invokeExact(funcPtr, program, shadertype, name);
		} catch (Throwable ex) {
			throw new AssertionError("should not reach here", ex);
		}
	}
}
